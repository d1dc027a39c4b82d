/*
 * Stand-in for the platform's nc.core.baseDb library (not available here): the base of the criteria DAOs.
 */
package nc.core.baseDb.utils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

import org.hibernate.annotations.QueryHints;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public abstract class CustomAbstractDao<T> {

    @PersistenceContext
    protected EntityManager entityManager;

    /**
     * Adds "path = value" to the predicates, unless the value is null.
     */
    protected void equalValues(List<Predicate> predicateList, Expression<?> path, Object value) {
        if (value != null) {
            predicateList.add(entityManager.getCriteriaBuilder().equal(path, value));
        }
    }

    /**
     * @return the LIKE pattern of the value, open at the start and/or at the end
     */
    protected String like(String value, boolean leading, boolean trailing) {
        return (leading ? "%" : "") + value + (trailing ? "%" : "");
    }

    /**
     * @return the root's path of the property, null when the entity has no such property
     */
    protected Path<?> getOrderBy(String property, Root<T> root) {
        try {
            return root.get(property);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * One page of the query's results, in the given order, and the count of all of them.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Page<T> getPageResults(CriteriaQuery<T> criteriaQuery, Root<T> root, List<Predicate> predicateList,
                                     List<Order> orderList, Pageable pageable, boolean distinct) {
        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        criteriaQuery.select(root).distinct(distinct).where(predicateList.toArray(new Predicate[0])).orderBy(orderList);
        TypedQuery<T> query = entityManager.createQuery(criteriaQuery);
        if (distinct && !orderList.isEmpty()) {
            // PostgreSQL refuses SELECT DISTINCT ordered by columns outside the select list: remove duplicates in memory
            query.setHint(QueryHints.PASS_DISTINCT_THROUGH, false);
        }
        List<T> content = query.setFirstResult((int) pageable.getOffset()).setMaxResults(pageable.getPageSize()).getResultList();

        CriteriaQuery<Long> countQuery = (CriteriaQuery) criteriaQuery;
        countQuery.select(distinct ? criteriaBuilder.countDistinct(root) : criteriaBuilder.count(root)).orderBy(new ArrayList<>());
        Long total = entityManager.createQuery(countQuery).getSingleResult();
        return new PageImpl<>(content, pageable, total);
    }

    /**
     * A criteria query on one entity, built up step by step.
     */
    public class CustomQuery {
        public final Root<T> root;
        private final CriteriaQuery<T> criteriaQuery;
        private final List<Predicate> predicateList = new ArrayList<>();

        public CustomQuery(CustomAbstractDao<T> dao, Class<T> entityClass) {
            this.criteriaQuery = dao.entityManager.getCriteriaBuilder().createQuery(entityClass);
            this.root = criteriaQuery.from(entityClass);
        }

        public CustomQuery equalValues(Expression<?> path, Object value) {
            CustomAbstractDao.this.equalValues(predicateList, path, value);
            return this;
        }

        /**
         * Keeps the entities whose attribute contains the value; the value null keeps all.
         */
        public CustomQuery likeStrings(SingularAttribute<? super T, String> attribute, String value, boolean ignoreCase) {
            if (value != null) {
                CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
                Expression<String> path = root.get(attribute);
                predicateList.add(ignoreCase
                        ? criteriaBuilder.like(criteriaBuilder.lower(path), like(value.toLowerCase(), true, true))
                        : criteriaBuilder.like(path, like(value, true, true)));
            }
            return this;
        }

        public Page<T> getPageResult(Pageable pageable) {
            List<Order> orderList = new ArrayList<>();
            for (Sort.Order sortOrder : pageable.getSort()) {
                Path<?> path = getOrderBy(sortOrder.getProperty(), root);
                if (path != null) {
                    orderList.add(sortOrder.isAscending() ? entityManager.getCriteriaBuilder().asc(path) : entityManager.getCriteriaBuilder().desc(path));
                }
            }
            return getPageResults(criteriaQuery, root, predicateList, orderList, pageable, false);
        }
    }
}
