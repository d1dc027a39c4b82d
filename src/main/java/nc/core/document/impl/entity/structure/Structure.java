/*
 * JPA entity for a named table structure that owns its list of versions. The full constructor
 * links each given version back to this structure, because StructureVersion.structure owns the
 * foreign key and a version without that link would be saved unattached.
 */
package nc.core.document.impl.entity.structure;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * Данный класс описывает табличную структуру и набор версий этой табличной структуры
 */

@Entity
public class Structure {

	private Integer id;
	private String name;
	/**
	 * Starts empty so a structure built by JPA or the no-argument path never has a null version
	 * list.
	 */
	private List<StructureVersion> structureVersionList = new ArrayList<>();

	protected Structure() { };

	public Structure(Integer id) {
		// Builds a structure with only an id and an empty version list, for example to refer to an
		// existing row by key.
		this(id, null, new ArrayList<>());
	}

	public Structure(Integer id, String name, List<StructureVersion> structureVersionList) {
		this.id = id;
		this.name = name;
		// The list is stored as given, so passing null leaves the field null and skips the
		// back-linking below.
		this.structureVersionList = structureVersionList;

		if (structureVersionList != null && !structureVersionList.isEmpty()) {
			for (StructureVersion structureVersion : structureVersionList) {
				structureVersion.setStructure(this);
			}
		}
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Names must be present and unique across all structures; saving a duplicate fails at the
	 * database constraint.
	 */
	@Column(nullable = false, unique = true)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * All operations cascade to versions, but without orphan removal a version dropped from this
	 * list is not deleted.
	 */
	@OneToMany(mappedBy = "structure", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	public List<StructureVersion> getStructureVersionList() {
		return structureVersionList;
	}

	public void setStructureVersionList(List<StructureVersion> structureVersionList) {
		this.structureVersionList = structureVersionList;
	}
}
