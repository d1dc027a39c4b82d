/*
 * Repository for structures, with a lookup of a single structure by its name.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.structure.Structure;

import org.springframework.data.jpa.repository.JpaRepository;

public interface StructureDao extends JpaRepository<Structure, Integer> {

    Structure findByName(String name);

}
