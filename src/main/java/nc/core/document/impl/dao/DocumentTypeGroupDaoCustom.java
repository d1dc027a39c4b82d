/*
 * Declares the filter-driven paged listing of document type groups that DocumentTypeGroupDaoImpl
 * implements.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;

import org.springframework.data.domain.Page;

public interface DocumentTypeGroupDaoCustom {

    Page<DocumentTypeGroup> list(DocumentTypeGroupFilter documentTypeGroupFilter);

}
