/*
 * Declares paged string-field searches with the same filter parameters as
 * DocumentFieldDaoCustom.list, but typed to StringField.
 */
package nc.core.document.impl.dao;

import java.util.Set;
import java.util.UUID;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.systemutil.enums.LocaleEnum;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface StringFieldDaoCustom {

    Page<StringField> listDocumentFields(DocumentType documentType, UUID parentDocumentId, StructureField structureField,
                                         String structureFieldName, String value, LocaleEnum locale, boolean strictSearch,
                                         Pageable pageable);

    /**
     * Takes the same parameters as the overload above plus a set of document UUIDs, matching the
     * last parameter of DocumentFieldDaoCustom.list.
     */
    Page<StringField> listDocumentFields(DocumentType documentType, UUID parentDocumentId, StructureField structureField,
                                         String structureFieldName, String value, LocaleEnum locale, boolean strictSearch,
                                         Pageable pageable, Set<UUID> documentUuidSet);

}
