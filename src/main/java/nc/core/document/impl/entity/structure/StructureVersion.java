/*
 * JPA entity for one version of a structure, which owns its levels; the levels in turn hold fields
 * nested to any depth. The constructor links each level back to this version and each child field
 * to its parent. A tree built in memory is therefore consistent before it is saved through the
 * cascade on levelList.
 */
package nc.core.document.impl.entity.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Одна версия табличной структуры: её уровни и их поля
 */
@Entity
public class StructureVersion implements Serializable {

	private Integer id;
	private Integer version;
	private Structure structure;
	private List<Level> levelList;

	protected StructureVersion() { };

	public StructureVersion(Integer id, Integer version, Structure structure, List<Level> levelList) {
		this.id = id;
		this.version = version;
		this.structure = structure;
		// A null list becomes an empty one, so the loops below always have a list to iterate.
		this.levelList = ObjectUtils.defaultIfNull(levelList, new ArrayList<>());

		for (Level level : this.levelList) {
			level.setStructureVersion(this);
			// Only the top-level fields of each level are taken here, and setParentField reaches
			// the deeper ones; each level's field list must be non-null.
			for (StructureField structureField : level.getStructureFieldList()) {
				setParentField(structureField);
			}
		}
	}

	// Дочерние поля хранятся под родительским полем, а не в уровне
	private static void setParentField(StructureField parentField) {
		for (StructureField childField : parentField.getChildStructureFieldList()) {
			childField.setParentField(parentField);
			setParentField(childField);
		}
	}

	/**
	 * The database generates the id on insert, so it is null until the version is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(nullable = false)
	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_structureVersion_structure"))
	public Structure getStructure() {
		return structure;
	}

	public void setStructure(Structure structure) {
		this.structure = structure;
	}

	/**
	 * Loaded levels come back sorted by the level property of Level, in ascending order.
	 */
	@OneToMany(mappedBy = "structureVersion", cascade = CascadeType.ALL,
			orphanRemoval = true, fetch = FetchType.LAZY)
	@OrderBy("level")
	public List<Level> getLevelList() {
		return levelList;
	}

	/**
	 * Replaces the list without the back-links that the constructor sets.
	 */
	public void setLevelList(List<Level> levelList) {
		this.levelList = levelList;
	}
}
