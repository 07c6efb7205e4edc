/*
 * Declares five constant arrays of attribute ids. Each array lists its ids in ascending numeric
 * order, with every 0x0101 entry placed before the 0x7f entries.
 */
package app.attrs;

/**
 * Attribute id arrays for styleables.
 */
public final class StyleableIds {
	/**
	 * Holds five ids; its first id, 0x010101a5, is also the first entry of fifthAttrs.
	 */
	public static final int[] firstAttrs = {
			0x010101a5,
			0x0101031f,
			0x01010647,
			0x7f040033,
			0x7f040274
	};


	public static final int[] secondAttrs = {
			0x7f040208,
			0x7f040209,
			0x7f04020a,
			0x7f04020b,
			0x7f04020c,
			0x7f04020d,
			0x7f04020e
	};

	public static final int[] thirdAttrs = {
			0x01010532,
			0x01010533,
			0x0101053f,
			0x0101056f,
			0x01010570,
			0x7f040206,
			0x7f04020f,
			0x7f040210,
			0x7f040211,
			0x7f0404cf
	};

	public static final int[] fourthAttrs = {
			0x0101019d,
			0x0101019e,
			0x010101a1,
			0x010101a2,
			0x010101a3,
			0x010101a4,
			0x01010201,
			0x0101020b,
			0x01010510,
			0x01010511,
			0x01010512,
			0x01010513
	};

	/**
	 * This is the shortest array, with two ids, and it begins with the same id as firstAttrs.
	 */
	public static final int[] fifthAttrs = {
			0x010101a5,
			0x01010514
	};
}
