/*
 * Stand-in for the platform's nc.core.util library (not available here): an access right granted to one
 * owner on one resource.
 */
package nc.core.util.domain.permission;

import java.sql.Timestamp;
import java.util.UUID;

import nc.core.systemutil.enums.AccessRightEnum;

public class PermissionDetails {

    private Integer id;
    private UUID ownerUuid;
    private AccessRightEnum accessRightEnum;
    private Timestamp createdDate;
    private UUID resourceUuid;

    public PermissionDetails() {
    }

    public PermissionDetails(Integer id, UUID ownerUuid, AccessRightEnum accessRightEnum, Timestamp createdDate, UUID resourceUuid) {
        this.id = id;
        this.ownerUuid = ownerUuid;
        this.accessRightEnum = accessRightEnum;
        this.createdDate = createdDate;
        this.resourceUuid = resourceUuid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public AccessRightEnum getAccessRightEnum() {
        return accessRightEnum;
    }

    public void setAccessRightEnum(AccessRightEnum accessRightEnum) {
        this.accessRightEnum = accessRightEnum;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    public UUID getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(UUID resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
