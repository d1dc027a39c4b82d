package nc.core.document.impl.dao;

import java.util.List;

import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.entity.structure.StructureVersion;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * The max-version subqueries compare within each structure. Two rows sharing the top version
 * number would both be returned.
 */
public interface StructureVersionDao extends JpaRepository<StructureVersion, Integer> {

    /**
     * Returns null when the id belongs to a different structure, not just when it is missing.
     */
    StructureVersion findByStructureAndId(Structure structure, Integer id);

    /**
     * Paginated query of the latest version of each structure whose name contains the given text
     * (case-insensitive).
     * @param name Part of the structure name to search for
     */
    @Query("SELECT sv FROM StructureVersion as sv WHERE lower(sv.structure.name) LIKE concat('%', lower(:name), '%') " +
            "AND sv.version = ( " +
            "  SELECT max(svInner.version) FROM StructureVersion as svInner " +
            "   WHERE svInner.structure = sv.structure)")
    Page<StructureVersion> pageByStructureName(@Param("name") String name, Pageable pageable);

    /**
     * Returns the latest version of every structure
     */
    @Query("SELECT sv FROM StructureVersion as sv WHERE sv.version = ( " +
            "  SELECT max(svInner.version) FROM StructureVersion as svInner " +
            "   WHERE svInner.structure = sv.structure)")
    List<StructureVersion> listLastStructureVersions();

}
