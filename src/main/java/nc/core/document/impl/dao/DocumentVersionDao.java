/*
 * Repository for document versions that adds a query for the current versions of a parent's
 * children, plus the filter-based list from DocumentVersionDaoCustom.
 */
package nc.core.document.impl.dao;

import java.util.List;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface DocumentVersionDao  extends JpaRepository<DocumentVersion, Integer>, DocumentVersionDaoCustom  {

    /**
     * For each child of parentDocument, only the row with the highest version survives; for
     * example, versions 1, 2 and 3 give just version 3.
     */
    @Query("SELECT dv FROM DocumentVersion as dv WHERE dv.version = ( " +
            "  SELECT max(dvInner.version) FROM DocumentVersion AS dvInner " +
            "   WHERE dvInner.document = dv.document " +
            ") AND dv.document.parentDocument = :parentDocument")
    List<DocumentVersion> listChildDocumentVersion(@Param("parentDocument") Document parentDocument);
}
