/*
 * Repository for document types keyed by UUID, with lookup by structure or name, a group-scoped
 * name search, and the filter-based list from DocumentTypeDaoCustom.
 */
package nc.core.document.impl.dao;

import java.util.List;
import java.util.UUID;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.structure.Structure;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface DocumentTypeDao extends JpaRepository<DocumentType, UUID>, DocumentTypeDaoCustom {

    List<DocumentType> findByStructure(Structure structure);

    /**
     * The WITH clause puts the group test into the join condition, so a type not linked to the
     * given group yields no row. The name must then contain the given text, ignoring case.
     */
    @Query("SELECT docType FROM DocumentType AS docType INNER JOIN docType.documentTypeGroupList as docGroup " +
            "   WITH docGroup = :docTypeGroup " +
            "WHERE lower(docType.name) LIKE concat('%', lower(:name), '%')")
    Page<DocumentType> findDocumentTypesInGroup(@Param("docTypeGroup") DocumentTypeGroup documentTypeGroup,
                                                @Param("name") String name, Pageable pageable);

    DocumentType findByName(String name);

}
