/*
 * Prunes document field trees in place, dropping fields that hold no value for their type and have
 * no children left. The check follows the structure field's type to pick the FieldValue shape that
 * counts.
 */
package nc.core.document.util.utils;

import java.util.List;

import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.document.field.FieldValue;

import org.apache.commons.lang3.StringUtils;

public class DocumentFieldDetailsUtils {

    /**
     * Removes, child fields first, the fields that carry no value of their type and have no child field left.
     */
    public static void removeEmptyFields(List<DocumentFieldDetails> fieldList) {
        if (fieldList == null) {
            return;
        }
        // removeIf changes the caller's list; on an unmodifiable list it throws
        // UnsupportedOperationException as soon as it has to remove something.
        fieldList.removeIf(field -> {
            // Children are pruned first so the parent is judged on what is left: a parent with no
            // value whose only child holds an empty TXT list loses that child and is then removed
            // itself.
            removeEmptyFields(field.getFieldList());
            // A field that has a value stays even with no children; a null child list counts the
            // same as an empty one.
            return !hasValue(field) && (field.getFieldList() == null || field.getFieldList().isEmpty());
        });
    }

    private static boolean hasValue(DocumentFieldDetails field) {
        FieldValue value = field.getValue();
        if (value == null) {
            return false;
        }
        // Without a known type there is no shape to test, so any non-null value is kept.
        if (field.getStructureField() == null || field.getStructureField().getFieldTypeEnum() == null) {
            return true;
        }
        switch (field.getStructureField().getFieldTypeEnum()) {
            case TXT:
            case TXT_AREA:
                // At least one entry must have a non-empty string: ["", null] gives false, ["a"]
                // gives true, and " " counts as a value.
                return value.getValueList() != null && value.getValueList().stream().anyMatch(v -> StringUtils.isNotEmpty(v.getValue()));
            case DOCUMENT_TYPE:
                // A link with no document id counts as empty.
                return value.getLinkField() != null && value.getLinkField().getDocumentId() != null;
            case DOCUMENT_TYPE_HIERARCHICAL:
                // Only the list's size is checked; its elements are not examined.
                return value.getDocumentFieldLinkDetailsList() != null && !value.getDocumentFieldLinkDetailsList().isEmpty();
            case FILE_CONTENT:
                // Either a non-empty base64 string or non-empty text is enough.
                return value.getFileContent() != null
                        && (StringUtils.isNotEmpty(value.getFileContent().getBase64String()) || StringUtils.isNotEmpty(value.getFileContent().getText()));
            // Covers TXT_MONOLINGUAL, INT, FLOAT, DATE and BOOL, which all read stringValue.
            default:
                return StringUtils.isNotEmpty(value.getStringValue());
        }
    }
}
