/*
 * A factory that builds a FieldListByDocTypeNameDetails from seven arguments by calling one setter
 * for each. It performs no checks, so null page, size, name, query, locale or UUID set values go
 * straight into the result. Arguments are positional, and docTypeName, displayFieldName and query
 * are all Strings, so swapping any two of them still compiles.
 */
package nc.core.document.util.utils;

import java.util.Set;
import java.util.UUID;

import nc.core.document.util.domain.document.field.FieldListByDocTypeNameDetails;
import nc.core.systemutil.enums.LocaleEnum;

public class FieldListByDocTypeNameDetailsUtils {

    public static FieldListByDocTypeNameDetails newFieldListByDocTypeNameDetails(Integer page, Integer pageSize, String docTypeName,
                                                                                 String displayFieldName, String query,
                                                                                 LocaleEnum localeEnum, Set<UUID> documentUuidSet) {
        FieldListByDocTypeNameDetails details = new FieldListByDocTypeNameDetails();
        details.setPage(page);
        details.setPageSize(pageSize);
        details.setDocTypeName(docTypeName);
        details.setDisplayFieldName(displayFieldName);
        details.setQuery(query);
        details.setLocaleEnum(localeEnum);
        details.setDocumentUuidSet(documentUuidSet);
        return details;
    }
}
