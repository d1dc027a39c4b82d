/*
 * Looks up a document's field by the name of its structure field. The protected constructor blocks
 * plain instantiation outside the package while still allowing subclasses.
 */
package nc.core.document.util.utils;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.field.DocumentFieldDetails;

public class DocumentDetailsUtils {

    protected DocumentDetailsUtils() {
    }

    /**
     * @return the document's field of the named structure field, null when it has none
     */
    public static DocumentFieldDetails findDocumentFieldDetails(DocumentDetails documentDetails, String structureFieldName) {
        // A missing field list gives null, the same result as no match; documentDetails itself
        // must not be null.
        if (documentDetails.getFieldList() == null) {
            return null;
        }
        // The first match in list order wins, so later fields with the same name are never
        // returned. Fields with no structure field are skipped. structureFieldName must not be
        // null once a field with a structure field is reached, because equals is called on it.
        return documentDetails.getFieldList().stream()
                .filter(field -> field.getStructureField() != null && structureFieldName.equals(field.getStructureField().getName()))
                .findFirst()
                .orElse(null);
    }
}
