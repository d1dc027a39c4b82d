/*
 * JPA entity for one level inside a structure version, holding its name, its level number, the
 * owning StructureVersion and the fields placed on that level. All mapping annotations sit on the
 * getters, so the provider reads and writes state through the getter and setter pairs rather than
 * the fields directly. The level's fields point back to it through StructureField.level, which
 * owns the foreign key, while this side only mirrors it. The named query finds the entry level of
 * the newest version of a structure.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.apache.commons.lang3.ObjectUtils;

/**
 * For a given structureId the query keeps only the version with the highest version number and,
 * inside it, the levels whose level equals the smallest level number of that version. Example:
 * versions 1, 2 and 3 exist and version 3 has levels 1 and 2, so only version 3's level 1 is
 * returned. If several levels share that minimum, all of them come back; a structure with no
 * versions yields no rows.
 */
@Entity
@NamedQueries({@NamedQuery(name = "getLevelByStructureId", query = "select l from Level as l " +
		"join l.structureVersion as sv " +
		"join sv.structure as s " +
		"where s.id = :structureId and " +
		"sv.version = (select max(sv2.version) from StructureVersion as sv2 where sv2.structure.id = s.id) and " +
		"l.level = (select min(l2.level) from Level as l2 join l2.structureVersion as sv2 where sv2 = sv)")})
public class Level implements Serializable {

	private Integer id;
	private String name;
	// The default of 1 only survives the protected constructor; the public constructor always
	// overwrites it with its argument, even null.
	private Integer level = 1;
	private StructureVersion structureVersion;
	private List<StructureField> structureFieldList;

	// No-argument constructor required by JPA to instantiate the entity when loading rows.
	protected Level() { };

	public Level(Integer id, String name, Integer level, StructureVersion structureVersion,
                 List<StructureField> structureFieldList) {
		this.id = id;
		this.name = name;
		this.level = level;
		this.structureVersion = structureVersion;
		// A null list becomes a new empty list and a non-null one is stored as given. The fields'
		// own level references are not set here, so callers must set StructureField.level for the
		// foreign key to be written.
		this.structureFieldList = ObjectUtils.defaultIfNull(structureFieldList, new ArrayList<>());
	}

	// The database assigns the id on insert (identity column), so it stays null until the entity
	// is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(nullable = false)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Every operation cascades to the fields, and a field removed from this list is deleted as an
	// orphan. Rows load in orderNumber order, but changing the list order in memory does not
	// update orderNumber.
	@OneToMany(mappedBy = "level", cascade = CascadeType.ALL,
			orphanRemoval = true, fetch = FetchType.LAZY)
	@OrderBy("orderNumber")
	public List<StructureField> getStructureFieldList() {
		return structureFieldList;
	}

	public void setStructureFieldList(List<StructureField> structureFieldList) {
		this.structureFieldList = structureFieldList;
	}

	@Column(nullable = false)
	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	// A level cannot exist without its version; the version is loaded lazily on first access.
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_level_structureVersion"))
	public StructureVersion getStructureVersion() {
		return structureVersion;
	}

	public void setStructureVersion(StructureVersion structureVersion) {
		this.structureVersion = structureVersion;
	}
}
