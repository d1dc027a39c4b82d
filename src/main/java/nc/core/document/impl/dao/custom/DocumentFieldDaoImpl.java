/*
 * Builds the paged document-field search with the JPA Criteria API. list joins each field to its
 * structure field and to its version's document and type, collects a predicate for each supplied
 * filter, and hands them to the inherited getPageResults together with an ordering by document
 * name. Text matching splits by field type: monolingual fields are tested on their own value
 * column, and other fields go through multilingualPredicate against their per-locale value list.
 */
package nc.core.document.impl.dao.custom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.ListJoin;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.entity.StringValue_;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.document.impl.dao.DocumentFieldDaoCustom;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.DocumentVersion_;
import nc.core.document.impl.entity.document.Document_;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.DocumentField_;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.document.field.StringField_;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureField_;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.systemutil.enums.LocaleEnum;

import org.hibernate.query.criteria.internal.OrderImpl;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class DocumentFieldDaoImpl extends CustomAbstractDao<DocumentField>
        implements DocumentFieldDaoCustom {

    @Override
    public Page<DocumentField> list(DocumentType documentType, UUID parentDocumentId, StructureField structureField,
                                   String structureFieldName, String value, LocaleEnum locale, boolean strictSearch
            , Pageable pageable, Set<UUID> documentUuidSet) {

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();
        CriteriaQuery<DocumentField> criteriaQuery = criteriaBuilder.createQuery(DocumentField.class);
        Root<DocumentField> root = criteriaQuery.from(DocumentField.class);
        // These are inner joins, so a field without a structure field, version, document or type
        // never appears.
        Join<DocumentField, StructureField> structureFieldJoin = root.join(StringField_.structureField);
        Join<DocumentVersion, Document> documentVersionDocumentJoin = root.join(StringField_.documentVersion).join(DocumentVersion_.document);
        Join<Document, DocumentType> documentDocumentTypeJoin = documentVersionDocumentJoin.join(Document_.type);

        List<Predicate> predicateList = new ArrayList<>();

        // The document type goes to equalValues unconditionally, unlike the filters below, which
        // are guarded here.
        equalValues(predicateList, documentDocumentTypeJoin, documentType);

        // The name is used only when structureField is null.
        if (structureField != null) {
            equalValues(predicateList, root.get(DocumentField_.structureField), structureField);
        }
        else {
            equalValues(predicateList, structureFieldJoin.get(StructureField_.name), structureFieldName);
        }

        // This ORs two branches whose field-type tests exclude each other: equal to
        // TXT_MONOLINGUAL versus notEqual. A field whose fieldTypeEnum is null passes neither SQL
        // comparison, so it is dropped whenever a value is given. strictSearch inverts both flags
        // passed to like.
        if (value != null && !value.isEmpty()) {
            predicateList.add(criteriaBuilder.or(
                    multilingualPredicate(criteriaQuery, criteriaBuilder, root, structureFieldJoin, value, locale, strictSearch),
                    criteriaBuilder.and(criteriaBuilder.equal(structureFieldJoin.get(StructureField_.fieldTypeEnum), StructureFieldTypeEnum.TXT_MONOLINGUAL),
                            criteriaBuilder.like(criteriaBuilder.lower(root.get(DocumentField_.value)), like(value.toLowerCase(), !strictSearch, !strictSearch)))));
        }

        if (parentDocumentId != null) {
            // This join is inner, so once parentDocumentId is given, documents without a parent
            // are excluded.
            Join<Document, Document> parentJoin = documentVersionDocumentJoin.join(Document_.parentDocument);
            equalValues(predicateList, parentJoin.get(Document_.uuid), parentDocumentId);
        }

        // An empty set adds no restriction; it does not mean "match nothing".
        if (documentUuidSet != null && !documentUuidSet.isEmpty()) {
            predicateList.add(documentVersionDocumentJoin.get(Document_.uuid).in(documentUuidSet));
        }

        // An OrderImpl built from an expression alone sorts ascending, so pages come in
        // document-name order.
        List<Order> orderList = Arrays.asList(new OrderImpl(documentVersionDocumentJoin.get(Document_.name)));

        return getPageResults(criteriaQuery, root, predicateList, orderList, pageable, true);

    }

    private Predicate multilingualPredicate(CriteriaQuery<DocumentField> criteriaQuery, CriteriaBuilder criteriaBuilder,
                                            Root<DocumentField> root, Join<DocumentField, StructureField> structureFieldJoin, String value, LocaleEnum locale, boolean strictSearch) {

        // The subquery is not correlated with the outer root. It selects every string field that
        // has a value in the requested locale matching the text, and the outer field qualifies
        // when its id is among them. For example, "ab" keeps a field holding "Cabin" for that
        // locale, but not one holding it only under another locale.
        Subquery<StringField> stringFieldSubQuery = criteriaQuery.subquery(StringField.class);
        Root<StringField> stringFieldRoot = stringFieldSubQuery.from(StringField.class);
        stringFieldSubQuery.select(stringFieldRoot);

        ListJoin<StringField, StringValue> stringValueJoin = stringFieldRoot.join(StringField_.valueList);

        stringFieldSubQuery.where(criteriaBuilder.and(
                criteriaBuilder.like(criteriaBuilder.lower(stringValueJoin.get(StringValue_.value)),
                        like(value.toLowerCase(), !strictSearch, !strictSearch)),
                criteriaBuilder.equal(stringValueJoin.get(StringValue_.localeEnum), locale)
        ));

        return criteriaBuilder.and(
                criteriaBuilder.notEqual(structureFieldJoin.get(StructureField_.fieldTypeEnum), StructureFieldTypeEnum.TXT_MONOLINGUAL),
                root.get(DocumentField_.id).in(stringFieldSubQuery));
    }

}
