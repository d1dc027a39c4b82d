/*
 * Builds a DocumentListField from the inherited values plus a list of documents. The inherited
 * value string is not passed on, so setting it has no effect on the result.
 */
package nc.core.document.impl.entity.builders.field;

import java.util.List;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.field.DocumentListField;

public class DocumentListFieldBuilder extends AbstractDocumentFieldBuilder<DocumentListField, DocumentListFieldBuilder> {
    private List<Document> documentList;

    public DocumentListFieldBuilder documentList(final List<Document> documentList) {
        this.documentList = documentList;
        return this;
    }

    @Override
    public DocumentListField build() {
        return new DocumentListField(id, documentVersion, structureField, parentField, fieldList, documentList);
    }
}
