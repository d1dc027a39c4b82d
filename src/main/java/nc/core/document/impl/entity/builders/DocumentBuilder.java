/*
 * Collects a Document's name, type, level, parent, version list, tag list and child list, then
 * hands them to the Document constructor in build, together with the uuid, owner, status and
 * permissions held by the base builder. Setters only store references and return this, so calls
 * can be chained in any order before build. The Document constructor, not this class, replaces
 * null lists with empty ones and points versions and children back at the new document.
 */
package nc.core.document.impl.entity.builders;

import java.util.List;

import nc.core.baseDb.entity.builders.AbstractResourceBuilder;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.Tag;
import nc.core.document.impl.entity.structure.Level;

public final class DocumentBuilder extends AbstractResourceBuilder<Document, DocumentBuilder> {
    private String name;
    private DocumentType type;
    private Level level;
    private Document parentDocument;
    private List<DocumentVersion> versionList;
    private List<Tag> tagList;
    private List<Document> childDocumentList;

    /**
     * Name, type and level are asked for up front because Document maps all three as non-null; the
     * other fields stay null until set.
     */
    public DocumentBuilder(String name, DocumentType type, Level level) {
        this.name = name;
        this.type = type;
        this.level = level;
    }

    public DocumentBuilder name(final String name) {
        this.name = name;
        return this;
    }

    public DocumentBuilder type(final DocumentType type) {
        this.type = type;
        return this;
    }

    public DocumentBuilder level(final Level level) {
        this.level = level;
        return this;
    }

    public DocumentBuilder parentDocument(final Document parentDocument) {
        this.parentDocument = parentDocument;
        return this;
    }

    public DocumentBuilder versionList(final List<DocumentVersion> versionList) {
        this.versionList = versionList;
        return this;
    }

    public DocumentBuilder tagList(final List<Tag> tagList) {
        this.tagList = tagList;
        return this;
    }

    public DocumentBuilder childDocumentList(final List<Document> childDocumentList) {
        this.childDocumentList = childDocumentList;
        return this;
    }

    @Override
    public Document build() {
        return new Document(
                uuid,
                ownerUuid,
                resourceStatusEnum,
                permissionList,
                name,
                type,
                level,
                parentDocument,
                versionList,
                tagList,
                childDocumentList
        );
    }
}
