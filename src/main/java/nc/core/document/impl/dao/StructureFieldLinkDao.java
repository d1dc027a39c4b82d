/*
 * Repository for structure field links that offers only the inherited JpaRepository operations.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.structure.StructureFieldLink;

import org.springframework.data.jpa.repository.JpaRepository;

public interface StructureFieldLinkDao extends JpaRepository<StructureFieldLink, Integer> {

}
