/*
 * Builds and runs a paged JPA criteria query over document versions, keeping only the highest
 * version of each document and narrowing it by whichever filter values are set. Predicates and
 * sort orders are gathered into two lists, then handed with a page request from PageRequestUtils
 * to getPageResults of CustomAbstractDao. A sort on a named document field is placed before the
 * filter's own sort properties, so it decides the order first.
 */
package nc.core.document.impl.dao.custom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.document.impl.dao.DocumentVersionDaoCustom;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentType_;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.DocumentVersion_;
import nc.core.document.impl.entity.document.Document_;
import nc.core.document.impl.entity.document.Tag;
import nc.core.document.impl.entity.document.Tag_;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.DocumentField_;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.Level_;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureField_;
import nc.core.document.util.domain.document.DocumentVersionFilter;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.query.criteria.internal.OrderImpl;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Repository;

@Repository("DocumentVersionDao")
public class DocumentVersionDaoImpl extends CustomAbstractDao<DocumentVersion> implements DocumentVersionDaoCustom {

    @Override
    public Page<DocumentVersion> list(DocumentVersionFilter filter) {

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<DocumentVersion> criteriaQuery = criteriaBuilder.createQuery(DocumentVersion.class);
        Root<DocumentVersion> root = criteriaQuery.from(DocumentVersion.class);
        List<Predicate> predicateList = new ArrayList<>();

        Join<DocumentVersion, Document> documentJoin = root.join(DocumentVersion_.document, JoinType.INNER);
        // This predicate is added on every call, so even with an empty filter only the latest
        // version of each document comes back.
        predicateList.add(getLastVersionPredicate(criteriaQuery, root));

        final UUID docTypeId = filter.getDocTypeId();
        final String documentTypeName = filter.getDocumentTypeName();
        final Integer level = filter.getLevel();
        final String documentName = filter.getDocumentName();

        // A type id takes precedence: when both the id and the type name are set, the name is
        // ignored.
        if (docTypeId != null) {
            // The type is matched through an entity that carries only the id, so this branch adds
            // no join to DocumentType, unlike the name branch below.
            predicateList.add(criteriaBuilder.equal(documentJoin.get(Document_.type), new DocumentType(docTypeId, null, null, null, null, null, null, null, null)));
        } else if (documentTypeName != null) {
            Join<Document, DocumentType> documentDocumentTypeJoin = documentJoin.join(Document_.type);
            predicateList.add(criteriaBuilder.equal(documentDocumentTypeJoin.get(DocumentType_.name), documentTypeName));
        }

        if (level != null) {
            Join<Document, Level> documentLevelJoin = documentJoin.join(Document_.level, JoinType.INNER);
            predicateList.add(criteriaBuilder.equal(documentLevelJoin.get(Level_.level), level));
        }
        // An empty tag list adds no condition; otherwise the inner join keeps only documents
        // having at least one of the listed tags.
        if (filter.getTagIdList() != null && filter.getTagIdList().size() > 0) {
            Join<Document, Tag> tagJoin = documentJoin.join(Document_.tagList);
            predicateList.add(tagJoin.get(Tag_.id).in(filter.getTagIdList()));
        }
        // Both the column and the pattern are lowered, so the match ignores case; isNotEmpty lets
        // a name of only spaces through, unlike isNotBlank used for the order field.
        if (StringUtils.isNotEmpty(documentName)) {
            String documentNameQuery = like(documentName, true, true);
            predicateList.add(criteriaBuilder.like(criteriaBuilder.lower(documentJoin.get(Document_.name)), documentNameQuery.toLowerCase()));
        }
        if (filter.getDocumentUuid() != null) {
            predicateList.add(criteriaBuilder.equal(documentJoin.get(Document_.uuid), filter.getDocumentUuid()));
        }

        if (filter.getResourceStatusEnum() != null) {
            predicateList.add(criteriaBuilder.equal(documentJoin.get(Document_.resourceStatusEnum), filter.getResourceStatusEnum()));
        }

        List<Order> orderList = new ArrayList<>();

        if (StringUtils.isNotBlank(filter.getOrderFieldName())) {

            Join<DocumentVersion, DocumentField> fieldListJoin = root.join(DocumentVersion_.fieldList, JoinType.LEFT);
            // Only the field of that name is joined: a version without it stays in the list, ordered last
            Subquery<StructureField> structureFieldSubQuery = criteriaQuery.subquery(StructureField.class);
            Root<StructureField> structureFieldRoot = structureFieldSubQuery.from(StructureField.class);
            // The structure field is picked by LIKE on its name, so every structure field whose
            // name matches the pattern qualifies.
            structureFieldSubQuery.select(structureFieldRoot).where(criteriaBuilder.like(structureFieldRoot.get(StructureField_.name), filter.getOrderFieldName()));
            fieldListJoin.on(fieldListJoin.get(DocumentField_.structureField).in(structureFieldSubQuery));

            Order order;
            // Casting to Integer sorts numerically: values 9 and 10 come out as 9 then 10, while
            // text order would give 10 then 9.
            if (filter.isOrderFieldInt()) {
                // The single-argument OrderImpl sorts ascending; no direction is taken from the
                // filter for this field.
                order = new OrderImpl(fieldListJoin.get(DocumentField_.value).as(Integer.class));
            } else {
                order = new OrderImpl(fieldListJoin.get(DocumentField_.value));
            }

            orderList.add(order);
        }

        Sort sort = PageRequestUtils.newSort(filter);

        if (sort != null) {

            for (Iterator<Sort.Order> iterator = sort.iterator(); iterator.hasNext(); ) {
                Sort.Order sortOrder = iterator.next();
                // getOrderBy maps the sort property to a path on the root; a property it returns
                // null for is skipped instead of failing the query.
                Path path = getOrderBy(sortOrder.getProperty(), root);
                if (path != null) {
                    // ASC gives true for ascending; any other direction gives false, that is
                    // descending.
                    orderList.add(new OrderImpl(path, sortOrder.getDirection().equals(Sort.Direction.ASC)));
                }
            }

        }

        return getPageResults(criteriaQuery, root, predicateList, orderList, PageRequestUtils.newPageRequest(filter), true);
    }

    // Restricts the query to the highest version of each document
    private Predicate getLastVersionPredicate(CriteriaQuery<DocumentVersion> criteria, Root<DocumentVersion> mainRoot) {

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        Subquery<Integer> versionSubQuery = criteria.subquery(Integer.class);
        Root<DocumentVersion> subRoot = versionSubQuery.from(DocumentVersion.class);

        // The correlated subquery yields the largest version number of the outer row's document:
        // for versions 1, 2 and 3 it gives 3, so only the version-3 row passes.
        versionSubQuery.select(criteriaBuilder.greatest(subRoot.get(DocumentVersion_.version)));
        versionSubQuery.where(criteriaBuilder.equal(mainRoot.get(DocumentVersion_.document), subRoot.get(DocumentVersion_.document)));

        return criteriaBuilder.equal(mainRoot.get(DocumentVersion_.version), versionSubQuery);
    }

}
