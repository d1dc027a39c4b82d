/*
 * Stand-in for the platform's nc.core.baseDb library (not available here).
 */
package nc.core.baseDb.utils.entity;

import java.sql.Timestamp;
import java.util.UUID;

import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.domain.permission.PermissionDetails;

public class PermissionUtils {

    public static PermissionDetails newPermissionDetails(UUID ownerUuid, AccessRightEnum accessRightEnum, Integer id,
                                                         Timestamp createdDate, UUID resourceUuid) {
        return new PermissionDetails(id, ownerUuid, accessRightEnum, createdDate, resourceUuid);
    }
}
