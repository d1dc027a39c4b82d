/*
 * JPA static metamodel for StructureVersion, exposing its level list, id, version number and
 * owning structure for type-checked Criteria queries, plus matching name constants.
 */
package nc.core.document.impl.entity.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StructureVersion.class)
public abstract class StructureVersion_ {

	public static volatile ListAttribute<StructureVersion, Level> levelList;
	public static volatile SingularAttribute<StructureVersion, Integer> id;
	public static volatile SingularAttribute<StructureVersion, Integer> version;
	public static volatile SingularAttribute<StructureVersion, Structure>  structure;

	/**
	 * Must match the StructureVersion property names used by Level's named query and Structure's
	 * mappedBy.
	 */
	public static final String LEVEL_LIST = "levelList";
	public static final String ID = "id";
	public static final String VERSION = "version";
	public static final String STRUCTURE = "structure";
}
