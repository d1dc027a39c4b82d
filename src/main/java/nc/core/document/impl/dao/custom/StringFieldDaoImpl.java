/*
 * Pages string fields of documents of one type, picking the field either by a given structure
 * field or by a structure field name, and optionally narrowing to a parent document, to a value
 * text in one locale and to a set of document ids. The shorter overload delegates with no id set.
 * All conditions go into one list handed to getPageResults with an empty order list.
 */
package nc.core.document.impl.dao.custom;

import java.util.ArrayList;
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

import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.entity.StringValue_;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.document.impl.dao.StringFieldDaoCustom;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentType_;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.DocumentVersion_;
import nc.core.document.impl.entity.document.Document_;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.document.field.StringField_;
import nc.core.document.impl.entity.structure.Level_;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureField_;
import nc.core.document.impl.utils.StructureUtils;
import nc.core.systemutil.enums.LocaleEnum;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository("StringFieldDao")
public class StringFieldDaoImpl extends CustomAbstractDao<StringField> implements StringFieldDaoCustom {

    @Override
    public Page<StringField> listDocumentFields(DocumentType documentType, UUID parentDocumentId,
                                                StructureField structureField, String structureFieldName, String query,
                                                LocaleEnum locale, boolean strictSearch, Pageable pageable) {
        // A null id set adds no restriction, the same as an empty set in the full overload.
        return listDocumentFields(documentType, parentDocumentId, structureField, structureFieldName, query, locale, strictSearch, pageable, null);
    }

    @Override
    public Page<StringField> listDocumentFields(DocumentType documentType, UUID parentDocumentId,
                                                StructureField structureField, String structureFieldName, String query,
                                                LocaleEnum locale, boolean strictSearch, Pageable pageable, Set<UUID> documentUuidSet) {

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();

        CriteriaQuery<StringField> criteria = criteriaBuilder.createQuery(StringField.class);

        Root<StringField> root = criteria.from(StringField.class);

        List<Predicate> predicateList = new ArrayList<>();

        // A given structure field wins; the name is used only when it is null, and is matched with
        // LIKE, so it may hold a pattern.
        if (structureField != null) {
            predicateList.add(criteriaBuilder.equal(root.get(StringField_.structureField), structureField));
        } else {
            Join<StringField, StructureField> structureFieldsJoin = root.join(StringField_.structureField);
            predicateList.add(criteriaBuilder.like(structureFieldsJoin.get(StructureField_.name), structureFieldName));
        }

        // Field to version to document, all inner joins, so only fields attached to a version of a
        // document take part.
        Join<DocumentVersion, Document> documentVersionDocumentJoin = root.join(StringField_.documentVersion).join(DocumentVersion_.document);
        Join<Document, DocumentType> documentDocumentTypeJoin = documentVersionDocumentJoin.join(Document_.type);
        // This inner join adds no condition of its own but drops documents whose type has no
        // structure.
        documentDocumentTypeJoin.join(DocumentType_.structure);
        // documentType is dereferenced here, so it must not be null.
        StructureUtils.findLatestStructureVersion(documentType.getStructure());
        // These inner joins keep only fields whose structure field has a level linked to a
        // structure version.
        root.join(StringField_.structureField).join(StructureField_.level).join(Level_.structureVersion);
        predicateList.add(criteriaBuilder.equal(documentDocumentTypeJoin, documentType));

        if (parentDocumentId != null) {
            Join<Document, Document> parentDocumentJoin = documentVersionDocumentJoin.join(Document_.parentDocument);
            predicateList.add(criteriaBuilder.equal(parentDocumentJoin.get(Document_.uuid), parentDocumentId));
        }

        // The value and pattern are both lowered, so the search ignores case; strictSearch is
        // inverted into both like flags, so a strict search passes false for each.
        if (StringUtils.isNoneEmpty(query)) {
            ListJoin<StringField, StringValue> join = root.join(StringField_.valueList);
            predicateList.add(criteriaBuilder.like(criteriaBuilder.lower(join.get(StringValue_.value)), like(query.toLowerCase(), !strictSearch, !strictSearch)));
            // Locale and text are tested on the same joined value, so the matching text must be
            // stored in that locale; without a query the locale is not used.
            predicateList.add(criteriaBuilder.equal(join.get(StringValue_.localeEnum), locale));
        }
        if (documentUuidSet != null && !documentUuidSet.isEmpty()) {
            predicateList.add(documentVersionDocumentJoin.get(Document_.uuid).in(documentUuidSet));
        }

        List<Order> orderList = new ArrayList<>();
        return getPageResults(criteria, root, predicateList, orderList, pageable, true);
    }


}
