/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): the members that every resource
 * builder shares. B is the concrete builder, returned by each setter.
 */
package nc.core.baseDb.entity.builders;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import nc.core.baseDb.entity.Permission;
import nc.core.baseDb.entity.Resource;
import nc.core.util.enums.ResourceStatusEnum;
import nc.core.util.interfaces.Builder;

@SuppressWarnings("unchecked")
public abstract class AbstractResourceBuilder<T extends Resource, B extends AbstractResourceBuilder<T, B>> implements Builder<T> {
    protected UUID uuid;
    protected UUID ownerUuid;
    protected ResourceStatusEnum resourceStatusEnum;
    protected List<Permission> permissionList;
    protected Timestamp createdDate;

    public B uuid(final UUID uuid) {
        this.uuid = uuid;
        return (B) this;
    }

    public B ownerUuid(final UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
        return (B) this;
    }

    public B resourceStatusEnum(final ResourceStatusEnum resourceStatusEnum) {
        this.resourceStatusEnum = resourceStatusEnum;
        return (B) this;
    }

    public B permissionList(final List<Permission> permissionList) {
        this.permissionList = permissionList;
        return (B) this;
    }

    public B createdDate(final Timestamp createdDate) {
        this.createdDate = createdDate;
        return (B) this;
    }
}
