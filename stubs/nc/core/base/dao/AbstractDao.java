/*
 * Stand-in for the platform's nc.core.base library (not available here): entity-manager operations that
 * Spring Data repositories do not offer.
 */
package nc.core.base.dao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AbstractDao {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Reloads the entity's state, and of what it cascades to, from the database.
     */
    public void refresh(Object entity) {
        entityManager.refresh(entity);
    }
}
