/*
 * Repository for document type groups, with a case-insensitive exact-name lookup and the
 * filter-based list from DocumentTypeGroupDaoCustom.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.document.DocumentTypeGroup;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DocumentTypeGroupDao extends JpaRepository<DocumentTypeGroup, Integer>, DocumentTypeGroupDaoCustom {

    DocumentTypeGroup findByNameIgnoreCase(String name);
}
