/*
 * Repository for tags, with a lookup of one tag by its name.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.document.Tag;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TagDao extends JpaRepository<Tag, Integer> {
    Tag findByName(String name);

}
