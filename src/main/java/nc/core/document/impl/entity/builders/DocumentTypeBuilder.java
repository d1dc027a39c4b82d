/*
 * Gathers the fields of a DocumentType through chained setters and passes them to the DocumentType
 * constructor in build, with the uuid, status and permissions from the base builder. No
 * constructor arguments are required, so every field starts null.
 */
package nc.core.document.impl.entity.builders;

import java.util.List;

import nc.core.baseDb.entity.builders.AbstractResourceBuilder;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.util.enums.DocAccessTypeEnum;

public class DocumentTypeBuilder extends AbstractResourceBuilder<DocumentType, DocumentTypeBuilder> {
    private String name;
    private Boolean versionable;
    private Boolean singleton;
    private Structure structure;
    private DocAccessTypeEnum accessType;
    private List<DocumentTypeGroup> documentTypeGroupList;

    public DocumentTypeBuilder name(final String name) {
        this.name = name;
        return this;
    }

    public DocumentTypeBuilder versionable(final Boolean versionable) {
        this.versionable = versionable;
        return this;
    }

    public DocumentTypeBuilder singleton(final Boolean singleton) {
        this.singleton = singleton;
        return this;
    }

    public DocumentTypeBuilder structure(final Structure structure) {
        this.structure = structure;
        return this;
    }

    public DocumentTypeBuilder accessType(final DocAccessTypeEnum accessType) {
        this.accessType = accessType;
        return this;
    }

    public DocumentTypeBuilder documentTypeGroupList(final List<DocumentTypeGroup> documentTypeGroupList) {
        this.documentTypeGroupList = documentTypeGroupList;
        return this;
    }

    @Override
    public DocumentType build() {
        // The DocumentType constructor takes the name second and has no owner parameter, and it
        // always passes null to Resource as owner, so an owner set on this builder never reaches
        // the entity. Versionable and singleton are mapped non-null, so set both before
        // persisting.
        return new DocumentType(
                uuid,
                name,
                resourceStatusEnum,
                permissionList,
                versionable,
                singleton,
                structure,
                accessType,
                documentTypeGroupList
        );
    }
}
