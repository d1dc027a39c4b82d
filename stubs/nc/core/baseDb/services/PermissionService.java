/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): grants access rights on resources
 * and checks them. A right is held when one of the owners was granted it or a right that includes it
 * (EDIT includes VIEW).
 */
package nc.core.baseDb.services;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import nc.core.baseDb.entity.Permission;
import nc.core.baseDb.entity.Resource;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.domain.permission.PermissionDetails;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PermissionService {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Grants the owner the right on the resource; an owner holds one right on a resource.
     */
    public PermissionDetails save(PermissionDetails permissionDetails) {
        List<Permission> permissionList = entityManager.createQuery(
                "select p from Permission p where p.resource.uuid = :resourceUuid and p.ownerUuid = :ownerUuid", Permission.class)
                .setParameter("resourceUuid", permissionDetails.getResourceUuid())
                .setParameter("ownerUuid", permissionDetails.getOwnerUuid())
                .getResultList();
        Permission permission = permissionList.isEmpty()
                ? new Permission(null, permissionDetails.getOwnerUuid(), null,
                        entityManager.getReference(Resource.class, permissionDetails.getResourceUuid()))
                : permissionList.get(0);
        permission.setAccessRightEnum(permissionDetails.getAccessRightEnum());
        entityManager.persist(permission);
        return new PermissionDetails(permission.getId(), permission.getOwnerUuid(), permission.getAccessRightEnum(),
                permission.getCreatedDate(), permissionDetails.getResourceUuid());
    }

    @Transactional(readOnly = true)
    public boolean hasResourcePermission(UUID resourceUuid, List<UUID> ownerUuidList, AccessRightEnum accessRightEnum) {
        if (resourceUuid == null || ownerUuidList == null || ownerUuidList.isEmpty()) {
            return false;
        }
        List<AccessRightEnum> includingRights = Arrays.asList(AccessRightEnum.values())
                .subList(accessRightEnum.ordinal(), AccessRightEnum.values().length);
        return entityManager.createQuery("select count(p) from Permission p where p.resource.uuid = :resourceUuid " +
                "and p.ownerUuid in :ownerUuidList and p.accessRightEnum in :rights", Long.class)
                .setParameter("resourceUuid", resourceUuid)
                .setParameter("ownerUuidList", ownerUuidList)
                .setParameter("rights", includingRights)
                .getSingleResult() > 0;
    }

    @Transactional(readOnly = true)
    public boolean hasResourcePermission(Resource resource, List<UUID> ownerUuidList, AccessRightEnum accessRightEnum) {
        return hasResourcePermission(resource.getUuid(), ownerUuidList, accessRightEnum);
    }

    @Transactional(readOnly = true)
    public void throwIfNoResourcePermission(Resource resource, List<UUID> ownerUuidList, AccessRightEnum accessRightEnum) {
        if (!hasResourcePermission(resource, ownerUuidList, accessRightEnum)) {
            throw new GeneralException(MessageCodes.PERM_NotGranted,
                    String.format("Permission %s to resource uuid %s is not granted!", accessRightEnum, resource.getUuid()));
        }
    }

    @Transactional(readOnly = true)
    public void throwIfNoResourcePermission(Resource resource, UUID ownerUuid, AccessRightEnum accessRightEnum) {
        throwIfNoResourcePermission(resource, ownerUuid == null ? List.of() : List.of(ownerUuid), accessRightEnum);
    }
}
