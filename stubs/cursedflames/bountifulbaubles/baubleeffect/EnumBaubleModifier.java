/** Stand-in for Bountiful Baubles' bauble modifiers: "none" first, the rest in no alphabetical order. */
package cursedflames.bountifulbaubles.baubleeffect;

public enum EnumBaubleModifier {
    NONE("none"), HASTY("hasty"), ARMORED("armored"), WILD("wild"), HALF_HEARTED("half_hearted"), SPIKED("spiked");

    public final String name;

    EnumBaubleModifier(String name) {
        this.name = name;
    }
}
