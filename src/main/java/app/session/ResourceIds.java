/*
 * Static tables of int arrays, each named resIdSet plus a number from 1 to 100, declared in the
 * text order of their names rather than numeric order. Most sets hold one value and many repeat
 * the same value; the rest hold five or six values drawn from consecutive runs. The final modifier
 * fixes only the array references, so any code can still overwrite an element and every reader
 * sees the change.
 */
package app.session;

/**
 * Holds only constants and declares no constructor, so the implicit public constructor still
 * allows creating an instance that carries no state.
 */
public class ResourceIds {
    /**
     * Sets 1 to 9 each hold five consecutive values with the fifth repeated, so each has length
     * six and index 4 equals index 5; each set starts one past the previous set's last value.
     */
    public static final int[] resIdSet1 = {2131231199, 2131231200, 2131231201, 2131231202, 2131231203, 2131231203};
    /**
     * Sets 10 to 21 all hold the single value that is also the first entry of set 9; each is its
     * own array, so editing one leaves the others unchanged.
     */
    public static final int[] resIdSet10 = {2131231239};
    /**
     * Set 100 holds one value lying between the last of set 54 and the first of set 55, closing
     * the gap in that run.
     */
    public static final int[] resIdSet100 = {2131558639};
    public static final int[] resIdSet11 = {2131231239};
    public static final int[] resIdSet12 = {2131231239};
    public static final int[] resIdSet13 = {2131231239};
    public static final int[] resIdSet14 = {2131231239};
    public static final int[] resIdSet15 = {2131231239};
    public static final int[] resIdSet16 = {2131231239};
    public static final int[] resIdSet17 = {2131231239};
    public static final int[] resIdSet18 = {2131231239};
    public static final int[] resIdSet19 = {2131231239};
    public static final int[] resIdSet2 = {2131231204, 2131231205, 2131231206, 2131231207, 2131231208, 2131231208};
    public static final int[] resIdSet20 = {2131231239};
    public static final int[] resIdSet21 = {2131231239};
    /**
     * Sets 22 to 50 each hold this same single value, which appears in none of sets 1 to 21.
     */
    public static final int[] resIdSet22 = {2131231004};
    public static final int[] resIdSet23 = {2131231004};
    public static final int[] resIdSet24 = {2131231004};
    public static final int[] resIdSet25 = {2131231004};
    public static final int[] resIdSet26 = {2131231004};
    public static final int[] resIdSet27 = {2131231004};
    public static final int[] resIdSet28 = {2131231004};
    public static final int[] resIdSet29 = {2131231004};
    public static final int[] resIdSet3 = {2131231209, 2131231210, 2131231211, 2131231212, 2131231213, 2131231213};
    public static final int[] resIdSet30 = {2131231004};
    public static final int[] resIdSet31 = {2131231004};
    public static final int[] resIdSet32 = {2131231004};
    public static final int[] resIdSet33 = {2131231004};
    public static final int[] resIdSet34 = {2131231004};
    public static final int[] resIdSet35 = {2131231004};
    public static final int[] resIdSet36 = {2131231004};
    public static final int[] resIdSet37 = {2131231004};
    public static final int[] resIdSet38 = {2131231004};
    public static final int[] resIdSet39 = {2131231004};
    public static final int[] resIdSet4 = {2131231214, 2131231215, 2131231216, 2131231217, 2131231218, 2131231218};
    public static final int[] resIdSet40 = {2131231004};
    public static final int[] resIdSet41 = {2131231004};
    public static final int[] resIdSet42 = {2131231004};
    public static final int[] resIdSet43 = {2131231004};
    public static final int[] resIdSet44 = {2131231004};
    public static final int[] resIdSet45 = {2131231004};
    public static final int[] resIdSet46 = {2131231004};
    public static final int[] resIdSet47 = {2131231004};
    public static final int[] resIdSet48 = {2131231004};
    public static final int[] resIdSet49 = {2131231004};
    public static final int[] resIdSet5 = {2131231219, 2131231220, 2131231221, 2131231222, 2131231223, 2131231223};
    public static final int[] resIdSet50 = {2131231004};
    /**
     * Sets 51 to 59 hold five consecutive values each; sets 51 to 54 alternate with blocks of ten
     * single-value sets, forming one ascending run without gaps from set 60 through set 59.
     */
    public static final int[] resIdSet51 = {2131558589, 2131558590, 2131558591, 2131558592, 2131558593};
    public static final int[] resIdSet52 = {2131558604, 2131558605, 2131558606, 2131558607, 2131558608};
    public static final int[] resIdSet53 = {2131558619, 2131558620, 2131558621, 2131558622, 2131558623};
    public static final int[] resIdSet54 = {2131558634, 2131558635, 2131558636, 2131558637, 2131558638};
    /**
     * Sets 55 to 59 follow one another with no gap, each starting one past the last value of the
     * previous set.
     */
    public static final int[] resIdSet55 = {2131558640, 2131558641, 2131558642, 2131558643, 2131558644};
    public static final int[] resIdSet56 = {2131558645, 2131558646, 2131558647, 2131558648, 2131558649};
    public static final int[] resIdSet57 = {2131558650, 2131558651, 2131558652, 2131558653, 2131558654};
    public static final int[] resIdSet58 = {2131558655, 2131558656, 2131558657, 2131558658, 2131558659};
    public static final int[] resIdSet59 = {2131558660, 2131558661, 2131558662, 2131558663, 2131558664};
    public static final int[] resIdSet6 = {2131231224, 2131231225, 2131231226, 2131231227, 2131231228, 2131231228};
    /**
     * Sets 60 to 69 hold one value each, ascending by one, and the next value after set 69 is the
     * first entry of set 51.
     */
    public static final int[] resIdSet60 = {2131558579};
    public static final int[] resIdSet61 = {2131558580};
    public static final int[] resIdSet62 = {2131558581};
    public static final int[] resIdSet63 = {2131558582};
    public static final int[] resIdSet64 = {2131558583};
    public static final int[] resIdSet65 = {2131558584};
    public static final int[] resIdSet66 = {2131558585};
    public static final int[] resIdSet67 = {2131558586};
    public static final int[] resIdSet68 = {2131558587};
    public static final int[] resIdSet69 = {2131558588};
    public static final int[] resIdSet7 = {2131231229, 2131231230, 2131231231, 2131231232, 2131231233, 2131231233};
    /**
     * Sets 70 to 79 repeat that pattern, leading into set 52.
     */
    public static final int[] resIdSet70 = {2131558594};
    public static final int[] resIdSet71 = {2131558595};
    public static final int[] resIdSet72 = {2131558596};
    public static final int[] resIdSet73 = {2131558597};
    public static final int[] resIdSet74 = {2131558598};
    public static final int[] resIdSet75 = {2131558599};
    public static final int[] resIdSet76 = {2131558600};
    public static final int[] resIdSet77 = {2131558601};
    public static final int[] resIdSet78 = {2131558602};
    public static final int[] resIdSet79 = {2131558603};
    public static final int[] resIdSet8 = {2131231234, 2131231235, 2131231236, 2131231237, 2131231238, 2131231238};
    /**
     * Sets 80 to 89 lead into set 53 the same way.
     */
    public static final int[] resIdSet80 = {2131558609};
    public static final int[] resIdSet81 = {2131558610};
    public static final int[] resIdSet82 = {2131558611};
    public static final int[] resIdSet83 = {2131558612};
    public static final int[] resIdSet84 = {2131558613};
    public static final int[] resIdSet85 = {2131558614};
    public static final int[] resIdSet86 = {2131558615};
    public static final int[] resIdSet87 = {2131558616};
    public static final int[] resIdSet88 = {2131558617};
    public static final int[] resIdSet89 = {2131558618};
    public static final int[] resIdSet9 = {2131231239, 2131231240, 2131231241, 2131231242, 2131231243, 2131231243};
    /**
     * Sets 90 to 99 lead into set 54, whose run then continues through set 100 and sets 55 to 59.
     */
    public static final int[] resIdSet90 = {2131558624};
    public static final int[] resIdSet91 = {2131558625};
    public static final int[] resIdSet92 = {2131558626};
    public static final int[] resIdSet93 = {2131558627};
    public static final int[] resIdSet94 = {2131558628};
    public static final int[] resIdSet95 = {2131558629};
    public static final int[] resIdSet96 = {2131558630};
    public static final int[] resIdSet97 = {2131558631};
    public static final int[] resIdSet98 = {2131558632};
    public static final int[] resIdSet99 = {2131558633};
}
