/*
 * JPA static metamodel for Level, giving type-checked attribute handles for Criteria queries. The
 * provider fills the volatile attributes when the persistence unit starts. The string constants
 * carry the same property names for string-based paths.
 */
package nc.core.document.impl.entity.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Level.class)
public abstract class Level_ {

	public static volatile SingularAttribute<Level, Integer> level;
	public static volatile SingularAttribute<Level, String> name;
	public static volatile SingularAttribute<Level, Integer> id;
	public static volatile ListAttribute<Level, StructureField> structureFieldList;
	public static volatile SingularAttribute<Level, StructureVersion> structureVersion;

	/**
	 * These values must match the Level property names derived from its getters; renaming a getter
	 * requires updating them.
	 */
	public static final String LEVEL = "level";
	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String STRUCTURE_FIELD_LIST = "structureFieldList";
	public static final String STRUCTURE_VERSION = "structureVersion";

}
