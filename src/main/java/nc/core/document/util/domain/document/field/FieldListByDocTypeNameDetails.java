/*
 * Request parameters, with paging inherited from PageFilter, that name a document type, a display
 * field, a query text, a locale and a set of document uuids; the class only stores them.
 */
package nc.core.document.util.domain.document.field;

import java.util.Set;
import java.util.UUID;

import nc.core.systemutil.base.page.PageFilter;
import nc.core.systemutil.enums.LocaleEnum;

public class FieldListByDocTypeNameDetails extends PageFilter {

    private String docTypeName;
    private String displayFieldName;
    private String query;
    /**
     * An enum value, so only the locales that LocaleEnum defines can be given.
     */
    private LocaleEnum localeEnum;
    /**
     * A set, so a uuid added twice counts once, because UUID equality compares values and not
     * instances; it is null until set, which is different from an empty set.
     */
    private Set<UUID> documentUuidSet;

    public FieldListByDocTypeNameDetails() {
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getDisplayFieldName() {
        return displayFieldName;
    }

    public void setDisplayFieldName(String displayFieldName) {
        this.displayFieldName = displayFieldName;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public LocaleEnum getLocaleEnum() {
        return localeEnum;
    }

    public void setLocaleEnum(LocaleEnum localeEnum) {
        this.localeEnum = localeEnum;
    }

    public Set<UUID> getDocumentUuidSet() {
        return documentUuidSet;
    }

    public void setDocumentUuidSet(Set<UUID> documentUuidSet) {
        this.documentUuidSet = documentUuidSet;
    }
}
