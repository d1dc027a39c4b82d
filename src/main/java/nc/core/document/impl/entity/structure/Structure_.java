/*
 * JPA static metamodel for Structure, exposing name, id and version list for Criteria queries; the
 * provider fills the attributes at startup.
 */
package nc.core.document.impl.entity.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Structure.class)
public abstract class Structure_ {

	public static volatile SingularAttribute<Structure, String> name;
	public static volatile ListAttribute<Structure, StructureVersion> structureVersionList;
	public static volatile SingularAttribute<Structure, Integer> id;

	/**
	 * Must match Structure's getter-derived property names.
	 */
	public static final String NAME = "name";
	public static final String STRUCTURE_VERSION_LIST = "structureVersionList";
	public static final String ID = "id";

}
