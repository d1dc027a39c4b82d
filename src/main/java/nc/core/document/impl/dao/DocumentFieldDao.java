/*
 * Repository for document fields that also inherits the criteria-based list from
 * DocumentFieldDaoCustom and declares two JPQL searches over string fields. Both searches keep
 * only fields whose structure field belongs to the newest version of the document type's
 * structure, and whose value in the given locale contains the query text, ignoring case.
 */
package nc.core.document.impl.dao;

import java.util.List;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.document.field.StringField;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.systemutil.enums.LocaleEnum;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface DocumentFieldDao extends JpaRepository<DocumentField, Integer>, DocumentFieldDaoCustom {

    /**
     * The correlated subquery takes max(version) over all versions of the type's structure, so
     * fields defined on an older structure version drop out. Both sides go through lower(), so the
     * query "ab" matches the value "Cabin".
     */
    @Query("SELECT sf FROM StringField as sf JOIN sf.valueList AS nl " +
            "WHERE " +
            "sf.structureField = :structureField AND " +
            "sf.structureField.level.structureVersion.version = ( " +
            "  SELECT max(sv.version) " +
            "  FROM StructureVersion AS sv " +
            "  WHERE sv.structure = sf.documentVersion.document.type.structure " +
            ")" +
            "AND sf.documentVersion.document.type = :documentType " +
            "AND nl.localeEnum = :localeEnum " +
            "AND lower(nl.value) LIKE concat('%', lower(:query), '%')")
    List<StringField> listDocumentFieldsAllLevel(@Param("documentType") DocumentType documentType, @Param("structureField") StructureField structureField,
                                                      @Param("query") String query, @Param("localeEnum") LocaleEnum localeEnum);

    /**
     * Adds two limits to the all-level search: the owning document's parent must equal
     * parentDocument, and the field's level number must be the smallest one in its structure
     * version. For example, with levels 1, 2 and 3 only level-1 fields qualify. A null
     * parentDocument is compared with = and so matches no row.
     */
    @Query("SELECT sf FROM StringField as sf JOIN sf.valueList AS nl " +
            "WHERE " +
            "sf.structureField = :structureField AND " +
            "sf.structureField.level.structureVersion.version = ( " +
            "  SELECT max(sv.version) " +
            "  FROM StructureVersion AS sv " +
            "  WHERE sv.structure = sf.documentVersion.document.type.structure " +
            ")" +
            "AND sf.documentVersion.document.type = :documentType " +
            "AND sf.documentVersion.document.parentDocument = :parentDocument " +
            "AND lower(nl.value) LIKE concat('%', lower(:query), '%') " +
            "AND nl.localeEnum = :localeEnum " +
            "AND sf.structureField.level.level = ( " +
            // Query the lowest level
            " SELECT min(l.level) FROM Level as l " +
            "  WHERE l.structureVersion = sf.structureField.level.structureVersion " +
            ")")
    List<StringField> listDocumentFieldsLowestLevel(@Param("documentType") DocumentType documentType, @Param("structureField") StructureField structureField,
                                                    @Param("parentDocument") Document parentDocument,
                                                    @Param("query") String query, @Param("localeEnum") LocaleEnum localeEnum);

}
