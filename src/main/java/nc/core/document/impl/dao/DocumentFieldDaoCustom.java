/*
 * Declares the criteria-built, paged field search that DocumentFieldDaoImpl implements and
 * DocumentFieldDao exposes.
 */
package nc.core.document.impl.dao;

import java.util.Set;
import java.util.UUID;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.systemutil.enums.LocaleEnum;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DocumentFieldDaoCustom {

    /**
     * A non-null structureField takes precedence over structureFieldName. A null or empty value or
     * documentUuidSet, or a null parentDocumentId, leaves that filter off.
     */
    Page<DocumentField> list(DocumentType documentType, UUID parentDocumentId, StructureField structureField,
                            String structureFieldName, String value, LocaleEnum locale, boolean strictSearch,
                            Pageable pageable, Set<UUID> documentUuidSet);

}
