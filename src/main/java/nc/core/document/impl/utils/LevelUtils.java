/*
 * Converts structure levels to level details and back, and builds new levels whose structure
 * fields are linked back to them. Building a level first fills in missing order numbers, then
 * points each field at the level and gives the level the same field list. Order numbers are
 * assigned per list, in list order, and recursively for child fields.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureVersion;
import nc.core.document.util.domain.level.LevelDetails;

public class LevelUtils {

	/**
	 * When loadFields is false, an empty list replaces the structure fields.
	 */
	public static LevelDetails newLevelDetails(Level level, boolean loadFields) {
		return new LevelDetails(level.getId(), level.getLevel(), level.getName(),
				loadFields
					? StructureUtils.newStructureFieldDetailsList(level.getStructureFieldList())
					: Collections.emptyList());
	}

	/**
	 * Uses the structure name from the details as the level name. The structure version is null
	 * and the field list is empty.
	 */
	public static Level newLevel(LevelDetails levelDetails) {
		return new Level(levelDetails.getLevelId(), levelDetails.getStructureName(), levelDetails.getLevel(), null,
				Collections.emptyList());
	}

	/**
	 * Modifies the passed fields: order numbers may be overwritten and each field's level is set
	 * to the new level.
	 */
	public static Level newLevel(Integer id, String name, int level,
			List<StructureField> structureFieldList, StructureVersion structureVersion) {
		Level returnLevel = new Level(id, name, level, structureVersion, Collections.emptyList());

		// Setuj orderNumber po default logici!
		structureFieldList = setOrderNumber(structureFieldList);

		returnLevel = setStructureFieldListLevel(structureFieldList, returnLevel);

		return returnLevel;
	}

	public static LevelDetails newLevelDetails(Integer levelId, String structureName, Integer level) {
		return new LevelDetails(levelId, level, structureName, Collections.emptyList());
	}

	/**
	 * Links both directions: each field points to the level, and the level holds that same list.
	 */
	public static Level setStructureFieldListLevel(List<StructureField> structureFieldList,
			Level level) {
		for (StructureField field : structureFieldList) {
			field.setLevel(level);
		}

		level.setStructureFieldList(structureFieldList);
		return level;
	}

	/**
	 * Returns the first level whose number equals level, or null when none does. Every level in
	 * the list must have a non-null number.
	 */
	public static Level findLevel(List<Level> levelList, Integer level) {
		return levelList.stream()//
				.filter(l -> l.getLevel().equals(level))//
				.findFirst()//
				.orElse(null);
	}

	/**
	 * Dodeljuje order number po default logici ako order nije dodeljen negde u listi
	 *
	 * @param structureFieldList - lista strukturnih polja kojima se setuje order number
	 * @return lista polja tipa StructureField sa orderNumberima
	 */
	private static List<StructureField> setOrderNumber(List<StructureField> structureFieldList) {
		// If any field in this list lacks an order number, every field in it is renumbered 1..n in
		// list order, overwriting existing numbers; for example [5, null, 7] becomes [1, 2, 3].
		// Children are renumbered only under such a reset, so if every field here has a number,
		// children that lack one are left as they are.
		boolean resetOrderNumber = false;

		for (StructureField field : structureFieldList) {
			if (field.getOrderNumber() == null) {
				resetOrderNumber = true;
			}
		}

		if (resetOrderNumber) {
			Integer i = 1;
			for (StructureField field : structureFieldList) {
				field.setOrderNumber(i++);

				if (field.getChildStructureFieldList() != null) {
					field.setChildStructureFieldList(setOrderNumber(field.getChildStructureFieldList()));
				}
			}
		}

		return structureFieldList;
	}

	/**
	 * A null list gives an empty result. Each level is converted with its structure fields loaded.
	 */
	public static List<LevelDetails> newLevelDetailsList(List<Level> levelList) {
		List<LevelDetails> levelDetailsList = new ArrayList<>();

		if (levelList != null) {
			levelList.stream().forEach(l -> levelDetailsList.add(LevelUtils.newLevelDetails(l, true)));
		}
		return levelDetailsList;
	}

}
