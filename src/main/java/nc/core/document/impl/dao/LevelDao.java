/*
 * Repository for structure levels, with a lookup of the level holding a given number inside one
 * structure version.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.StructureVersion;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LevelDao extends JpaRepository<Level, Integer> {
    Level findByStructureVersionAndLevel(StructureVersion structureVersion, int level);
}
