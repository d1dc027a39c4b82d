/*
 * Builds a LinkedDocumentField that refers to two documents, one set through linkDocument and one
 * through linkTypeDocument, together with the inherited id, version, structure field, parent and
 * child list.
 */
package nc.core.document.impl.entity.builders.field;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.field.LinkedDocumentField;

public class LinkedDocumentFieldBuilder extends AbstractDocumentFieldBuilder<LinkedDocumentField, LinkedDocumentFieldBuilder> {
    private Document linkDocument;
    private Document linkTypeDocument;

    public LinkedDocumentFieldBuilder linkDocument(final Document linkDocument) {
        this.linkDocument = linkDocument;
        return this;
    }

    public LinkedDocumentFieldBuilder linkTypeDocument(final Document linkTypeDocument) {
        this.linkTypeDocument = linkTypeDocument;
        return this;
    }

    @Override
    public LinkedDocumentField build() {
        // The inherited value string is left out of this call, so a value set on this builder is
        // dropped.
        return new LinkedDocumentField(id, documentVersion, structureField, parentField, fieldList, linkDocument, linkTypeDocument);
    }
}
