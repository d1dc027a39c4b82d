/*
 * Builds a plain DocumentField, passing all six inherited values to its constructor: id, version,
 * structure field, parent, child list and value.
 */
package nc.core.document.impl.entity.builders.field;

import nc.core.document.impl.entity.document.field.DocumentField;

public class DocumentFieldBuilder extends AbstractDocumentFieldBuilder<DocumentField, DocumentFieldBuilder> {
    @Override
    public DocumentField build() {
        return new DocumentField(id, documentVersion, structureField, parentField, fieldList, value);
    }
}
