/*
 * JPA static metamodel for DocumentType, used in criteria queries; it extends Resource_, so the
 * inherited resource attributes come from there.
 */
package nc.core.document.impl.entity.document;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.util.enums.DocAccessTypeEnum;

@StaticMetamodel(DocumentType.class)
public abstract class DocumentType_ extends Resource_ {

    /**
     * These fields stay null until the persistence provider initialises the metamodel, and each
     * name must match a DocumentType property.
     */
    public static volatile SingularAttribute<DocumentType, Boolean> singleton;
    public static volatile SingularAttribute<DocumentType, DocAccessTypeEnum> accessType;
    public static volatile ListAttribute<DocumentType, DocumentTypeGroup> documentTypeGroupList;
    public static volatile SingularAttribute<DocumentType, String> name;
    public static volatile SingularAttribute<DocumentType, Boolean> versionable;
    public static volatile SingularAttribute<DocumentType, Structure> structure;

    /**
     * The string constants repeat the attribute names for APIs that take a property name, so
     * renaming a property means changing both.
     */
    public static final String SINGLETON = "singleton";
    public static final String ACCESS_TYPE = "accessType";
    public static final String DOCUMENT_TYPE_GROUP_LIST = "documentTypeGroupList";
    public static final String NAME = "name";
    public static final String VERSIONABLE = "versionable";
    public static final String STRUCTURE = "structure";
}
