/*
 * Stand-in for the platform's nc.core.baseDb library (not available here).
 */
package nc.core.baseDb.utils;

import org.hibernate.Hibernate;

public class HibernateUtils {

    /**
     * @return the entity behind a Hibernate proxy, or the object itself
     */
    public static Object unProxy(Object entity) {
        return Hibernate.unproxy(entity);
    }
}
