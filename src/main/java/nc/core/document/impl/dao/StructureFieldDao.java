/*
 * Repository for structure fields; findFirstByName returns one match even when several fields
 * share a name.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.structure.StructureField;

import org.springframework.data.jpa.repository.JpaRepository;

public interface StructureFieldDao extends JpaRepository<StructureField, Integer> {

    StructureField findFirstByName(String name);

}
