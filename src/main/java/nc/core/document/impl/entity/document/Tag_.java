/*
 * Static JPA metamodel for Tag: the provider fills in the attributes at startup, and the constants
 * give the same property names as strings.
 */
package nc.core.document.impl.entity.document;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Tag.class)
public abstract class Tag_ {

	public static volatile SingularAttribute<Tag, Integer> id;
	public static volatile SingularAttribute<Tag, String> name;

	public static final String ID = "id";
	public static final String NAME = "name";
}
