/*
 * JPA static metamodel for DocumentTypeGroup. The provider fills the volatile attributes at
 * startup for type-checked criteria queries, and the string constants give the same property names
 * for string-based use.
 */
package nc.core.document.impl.entity.document;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DocumentTypeGroup.class)
public abstract class DocumentTypeGroup_ {
    public static volatile SingularAttribute<DocumentTypeGroup, String> name;
    public static volatile SingularAttribute<DocumentTypeGroup, Integer> id;
    public static volatile ListAttribute<DocumentTypeGroup, DocumentType> childs;

    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String CHILDS = "childs";
}
