/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): an access right granted on one
 * resource to one owner (a user or a group UUID).
 */
package nc.core.baseDb.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import nc.core.systemutil.enums.AccessRightEnum;

import org.hibernate.annotations.CreationTimestamp;

@Entity
public class Permission implements Serializable {

    private Integer id;
    private UUID ownerUuid;
    private AccessRightEnum accessRightEnum;
    private Resource resource;
    private Timestamp createdDate;

    protected Permission() {
    }

    public Permission(Integer id, UUID ownerUuid, AccessRightEnum accessRightEnum, Resource resource) {
        this.id = id;
        this.ownerUuid = ownerUuid;
        this.accessRightEnum = accessRightEnum;
        this.resource = resource;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Column(nullable = false)
    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    public AccessRightEnum getAccessRightEnum() {
        return accessRightEnum;
    }

    public void setAccessRightEnum(AccessRightEnum accessRightEnum) {
        this.accessRightEnum = accessRightEnum;
    }

    @ManyToOne(optional = false, fetch = FetchType.LAZY)
    @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_permission_resource"))
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    @CreationTimestamp
    @Column(updatable = false)
    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }
}
