/*
 * Fluent builder for DocumentDetails. Each setter stores one value and returns this builder, so
 * calls can be chained in any order. build passes all seventeen values to the all-argument
 * constructor of DocumentDetails. Values that are not set stay null, and newVersion stays false.
 */
package nc.core.document.util.domain.document.builder;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentList;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.enums.ResourceStatusEnum;
import nc.core.util.interfaces.Builder;

public class DocumentDetailsBuilder implements Builder<DocumentDetails> {
    /**
     * These fields mirror DocumentDetails one for one, with the same names and types.
     */
    private UUID uuid;
    private UUID ownerUuid;
    private Timestamp createdDate;
    private Timestamp lastModifiedDate;
    private ResourceStatusEnum resourceStatusEnum;
    private String name;
    private DocumentTypeDetails type;
    private LevelDetails level;
    private UUID parentDocumentUuid;
    private Integer versionId;
    private Integer version;
    /**
     * A primitive, so an unset builder yields false and never null.
     */
    private boolean newVersion;
    private Timestamp versionCreateDate;
    /**
     * Lists are kept by reference and passed on unchanged, so the built object and the caller
     * share them.
     */
    private List<DocumentFieldDetails> fieldList;
    private List<TagDetails> tagList;
    private DocumentList versionList;
    private AccessRightEnum accessRightEnum;

    /**
     * Calling a setter twice keeps the last value; nothing is validated here.
     */
    public DocumentDetailsBuilder uuid(final UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public DocumentDetailsBuilder ownerUuid(final UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
        return this;
    }

    public DocumentDetailsBuilder createdDate(final Timestamp createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public DocumentDetailsBuilder lastModifiedDate(final Timestamp lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
        return this;
    }

    public DocumentDetailsBuilder resourceStatusEnum(final ResourceStatusEnum resourceStatusEnum) {
        this.resourceStatusEnum = resourceStatusEnum;
        return this;
    }

    public DocumentDetailsBuilder name(final String name) {
        this.name = name;
        return this;
    }

    public DocumentDetailsBuilder type(final DocumentTypeDetails type) {
        this.type = type;
        return this;
    }

    public DocumentDetailsBuilder level(final LevelDetails level) {
        this.level = level;
        return this;
    }

    public DocumentDetailsBuilder parentDocumentUuid(final UUID parentDocumentUuid) {
        this.parentDocumentUuid = parentDocumentUuid;
        return this;
    }

    public DocumentDetailsBuilder versionId(final Integer versionId) {
        this.versionId = versionId;
        return this;
    }

    public DocumentDetailsBuilder version(final Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Only records the request; DocumentComposer decides whether a new version is actually made.
     */
    public DocumentDetailsBuilder newVersion(final boolean newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public DocumentDetailsBuilder versionCreateDate(final Timestamp versionCreateDate) {
        this.versionCreateDate = versionCreateDate;
        return this;
    }

    public DocumentDetailsBuilder fieldList(final List<DocumentFieldDetails> fieldList) {
        this.fieldList = fieldList;
        return this;
    }

    public DocumentDetailsBuilder tagList(final List<TagDetails> tagList) {
        this.tagList = tagList;
        return this;
    }

    /**
     * versionList is a DocumentList page, not a plain list.
     */
    public DocumentDetailsBuilder versionList(final DocumentList versionList) {
        this.versionList = versionList;
        return this;
    }

    public DocumentDetailsBuilder accessRightEnum(final AccessRightEnum accessRightEnum) {
        this.accessRightEnum = accessRightEnum;
        return this;
    }

    /**
     * build can be called more than once; each call makes a new DocumentDetails, but all of them
     * share the same lists and nested objects that the builder holds.
     */
    @Override
    public DocumentDetails build() {
        // The arguments are positional and several share a type, such as the three UUIDs, the
        // three Timestamps, and versionId with version, so a swapped pair still compiles. This
        // order must match the constructor's parameters. A new field in DocumentDetails needs a
        // matching field, setter and argument here.
        return new DocumentDetails(
                uuid,
                ownerUuid,
                createdDate,
                lastModifiedDate,
                resourceStatusEnum,
                name,
                type,
                level,
                parentDocumentUuid,
                versionId,
                version,
                newVersion,
                versionCreateDate,
                fieldList,
                tagList,
                versionList,
                accessRightEnum
        );
    }
}
