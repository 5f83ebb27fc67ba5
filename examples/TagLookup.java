import quaritec.Tag;

/**
 * Prints "<number> <name>" on one line for each FIX tag number given as an argument.
 */
public class TagLookup {
	public static void main(final String[] args) {
		for (String arg : args) {
			// A non-numeric argument throws NumberFormatException and stops the remaining lookups.
			Tag tag = Tag.fromTagNum(Integer.parseInt(arg));
			System.out.println(tag.getTagNum() + " " + tag.getTagName());
		}
	}
}
