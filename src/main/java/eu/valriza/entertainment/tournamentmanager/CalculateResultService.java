/*
 * Decides the outcome of a match made of up to four score pairs (a to d, each with side a against
 * side b) under one of four schemes chosen by i_rivalry; a score of -1 means it was not entered.
 * The constructor takes all nine values at once, and every method only reads them, so
 * calculateWinner and the checks can be called in any order on the same instance. calculateWinner
 * returns a CalculateResultRecord. checkPendingWinner, checkLimitPoints, chechDontEndingMatch and
 * chechCorectlyMatch test the entered scores for a level deciding pair, points over a limit, pairs
 * entered out of order, and pairs entered beyond what the earlier ones call for.
 */
package eu.valriza.entertainment.tournamentmanager;

public class CalculateResultService {
    /**
     * Scheme 1 to 4. Any other value makes calculateWinner return -1:-1 and makes every check
     * return false, except checkLimitPoints and the b_all branch of checkPendingWinner, which
     * ignore the scheme.
     */
    int i_rivalry;
    /**
     * Score pairs: the letter after result names the pair (a first, then b, c, d) and the last
     * letter names the side. Most tests count a pair as entered only when neither side is -1, and
     * as empty only when both sides are -1.
     */
    int i_result_a_a;
    int i_result_a_b;
    int i_result_b_a;
    int i_result_b_b;
    int i_result_c_a;
    int i_result_c_b;
    int i_result_d_a;
    int i_result_d_b;

    public CalculateResultService(int i_rivalry, int i_result_a_a, int i_result_a_b, int i_result_b_a, int i_result_b_b, int i_result_c_a, int i_result_c_b, int i_result_d_a, int i_result_d_b) {
        this.i_rivalry = i_rivalry;
        this.i_result_a_a = i_result_a_a;
        this.i_result_a_b = i_result_a_b;
        this.i_result_b_a = i_result_b_a;
        this.i_result_b_b = i_result_b_b;
        this.i_result_c_a = i_result_c_a;
        this.i_result_c_b = i_result_c_b;
        this.i_result_d_a = i_result_d_a;
        this.i_result_d_b = i_result_d_b;
    }

    /**
     * Returns 1:0 when side a wins, 0:1 when side b wins, or -1:-1 when the entered scores give no
     * winner. Scheme 1 is the exception: it returns pair a's raw scores for the caller to compare.
     * The blocks below test score states that cannot hold together, and each sets the record only
     * on a strict inequality, so a level deciding pair leaves -1:-1.
     */
    public CalculateResultRecord calculateWinner() {
        CalculateResultRecord crr_return = new CalculateResultRecord(-1, -1);

        // Scheme 1 has a single pair: 3:1 comes back as 3:1, not 1:0, and -1 on either side keeps
        // -1:-1.
        if (i_rivalry == 1 &&
                i_result_a_a != -1 && i_result_a_b != -1) {
            crr_return.i_result_calculate_a = i_result_a_a;
            crr_return.i_result_calculate_b = i_result_a_b;
        }

        // Scheme 2 with only pair a entered: pair a alone decides, so 2:0 gives 1:0.
        if (i_rivalry == 2 &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a == -1 && i_result_b_b == -1 &&
                i_result_c_a == -1 && i_result_c_b == -1) {
            if (i_result_a_a > i_result_a_b) {
                crr_return.i_result_calculate_a = 1;
                crr_return.i_result_calculate_b = 0;
            }
            if (i_result_a_a < i_result_a_b) {
                crr_return.i_result_calculate_a = 0;
                crr_return.i_result_calculate_b = 1;
            }
        }

        // Scheme 2 with a and b entered: while c is empty, pair b decides on its own rather than
        // the sum. Once c is entered, c decides instead, so a 3:0, b 0:1, c 0:2 gives 0:1.
        if (i_rivalry == 2 &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1) {
            if (i_result_c_a == -1 && i_result_c_b == -1) {
                if (i_result_b_a > i_result_b_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_b_a < i_result_b_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
            }
            if (i_result_c_a != -1 && i_result_c_b != -1) {
                if (i_result_c_a > i_result_c_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_c_a < i_result_c_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
            }
        }

        // Scheme 3: pairs a and b are summed, so 2:1 and 1:1 give 3:2 and a result of 1:0.
        if (i_rivalry == 3 &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1) {
            if (i_result_c_a == -1 && i_result_c_b == -1) {
                if (i_result_a_a + i_result_b_a > i_result_a_b + i_result_b_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_a_a + i_result_b_a < i_result_a_b + i_result_b_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
                // Away goals on a level sum: side b's score in pair a against side a's score in
                // pair b. For example 0:1 then 2:1 sums to 2:2, and 1 < 2 gives side a.
                if (i_result_a_a != i_result_b_b &&
                        i_result_a_b != i_result_b_a &&
                        i_result_a_a + i_result_b_a == i_result_a_b + i_result_b_b) {
                    // Reached only when a_b differs from b_a, so exactly one branch runs. When
                    // they are equal, as with 1:1 then 1:1, nothing is set and the record stays
                    // -1:-1.
                    if (i_result_a_b > i_result_b_a) {
                        crr_return.i_result_calculate_a = 0;
                        crr_return.i_result_calculate_b = 1;
                    }
                    if (i_result_a_b < i_result_b_a) {
                        crr_return.i_result_calculate_a = 1;
                        crr_return.i_result_calculate_b = 0;
                    }
                }
            }
            // An entered pair c overrides the sum and decides alone; a level c leaves -1:-1.
            if (i_result_c_a != -1 && i_result_c_b != -1) {
                if (i_result_c_a > i_result_c_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_c_a < i_result_c_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
            }
        }

        // Scheme 4 with a and b entered and both c and d empty: the same sum and away-score rule
        // as scheme 3 applies.
        if (i_rivalry == 4 &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a == -1 && i_result_c_b == -1 &&
                i_result_d_a == -1 && i_result_d_b == -1 &&
                i_result_c_a == -1 && i_result_c_b == -1) {
            if (i_result_a_a + i_result_b_a > i_result_a_b + i_result_b_b) {
                crr_return.i_result_calculate_a = 1;
                crr_return.i_result_calculate_b = 0;
            }
            if (i_result_a_a + i_result_b_a < i_result_a_b + i_result_b_b) {
                crr_return.i_result_calculate_a = 0;
                crr_return.i_result_calculate_b = 1;
            }
            if (i_result_a_a != i_result_b_b &&
                    i_result_a_b != i_result_b_a &&
                    i_result_a_a + i_result_b_a == i_result_a_b + i_result_b_b) {
                if (i_result_a_b > i_result_b_a) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
                if (i_result_a_b < i_result_b_a) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
            }
        }

        // Scheme 4 with a, b and c entered: c decides while d is empty, and d decides once it is
        // entered. A d entered while c is empty matches neither scheme 4 block and gives -1:-1.
        if (i_rivalry == 4 &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a != -1 && i_result_c_b != -1) {
            if (i_result_d_a == -1 && i_result_d_b == -1) {
                if (i_result_c_a > i_result_c_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_c_a < i_result_c_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
            }
            if (i_result_d_a != -1 && i_result_d_b != -1) {
                if (i_result_d_a > i_result_d_b) {
                    crr_return.i_result_calculate_a = 1;
                    crr_return.i_result_calculate_b = 0;
                }
                if (i_result_d_a < i_result_d_b) {
                    crr_return.i_result_calculate_a = 0;
                    crr_return.i_result_calculate_b = 1;
                }
            }
        }

        return crr_return;
    }

    /**
     * With b_all true, returns true if any entered pair of the four is level. With b_all false,
     * only the pair that decides last is tested: a for scheme 1, c for schemes 2 and 3, d for
     * scheme 4. For example, scheme 3 with c at 2:2 gives true, while a level a or b does not
     * count.
     */
    public boolean checkPendingWinner(boolean b_all) {
        boolean b_return = false;

        if (b_all) {
            if (i_result_a_a != -1 && i_result_a_b != -1 &&
                    i_result_a_a == i_result_a_b) {
                b_return = true;
            }
            if (i_result_b_a != -1 && i_result_b_b != -1 &&
                    i_result_b_a == i_result_b_b) {
                b_return = true;
            }
            if (i_result_c_a != -1 && i_result_c_b != -1 &&
                    i_result_c_a == i_result_c_b) {
                b_return = true;
            }
            if (i_result_d_a != -1 && i_result_d_b != -1 &&
                    i_result_d_a == i_result_d_b) {
                b_return = true;
            }
        } else {
            if ((((i_rivalry == 1 && i_result_a_a != -1 && i_result_a_b != -1 &&
                    i_result_a_a == i_result_a_b)) ||
                    (((i_rivalry == 2) || (i_rivalry == 3)) &&
                            i_result_c_a != -1 && i_result_c_b != -1 &&
                            i_result_c_a == i_result_c_b)) ||
                    (i_rivalry == 4 &&
                            i_result_d_a != -1 && i_result_d_b != -1 &&
                            i_result_d_a == i_result_d_b)
                ) {
                b_return = true;
            }
        }

        return b_return;
    }

    /**
     * Returns true when an entered pair among a, b and c has a side strictly above i_max_points;
     * pair d and half-entered pairs are not tested. With a limit of 10, 11:3 gives true and 10:10
     * gives false.
     */
    public boolean checkLimitPoints(int i_max_points) {
        boolean b_return = false;

        if ((i_result_a_a != -1 && i_result_a_b != -1 && (i_result_a_a > i_max_points || i_result_a_b > i_max_points)) ||
                (i_result_b_a != -1 && i_result_b_b != -1 && (i_result_b_a > i_max_points || i_result_b_b > i_max_points)) ||
                (i_result_c_a != -1 && i_result_c_b != -1 && (i_result_c_a > i_max_points || i_result_c_b > i_max_points))
                ) {
            b_return = true;
        }

        return b_return;
    }

    /**
     * Returns true when a later pair is entered while an earlier one is empty. For schemes 2 and 3
     * that means a empty with b entered, or a or b empty with c entered; scheme 4 adds d entered
     * while any of a, b or c is empty. Because && binds tighter than ||, each trailing entered
     * test applies only to its own group. For example, scheme 3 with a at -1:-1 and b at 2:1 gives
     * true; scheme 1 always gives false.
     */
    public boolean chechDontEndingMatch() {
        return (
                (
                        ((i_rivalry == 2) || (i_rivalry == 3)) &&
                                ((i_result_a_a == -1 && i_result_a_b == -1 &&
                                        i_result_b_a != -1 && i_result_b_b != -1) ||
                                ((i_result_a_a == -1 && i_result_a_b == -1) ||
                                        (i_result_b_a == -1 && i_result_b_b == -1)) &&
                                        i_result_c_a != -1 && i_result_c_b != -1)
                ) ||
                        (
                                i_rivalry == 4 &&
                                        ((i_result_a_a == -1 && i_result_a_b == -1 &&
                                                i_result_b_a != -1 && i_result_b_b != -1) ||
                                        ((i_result_a_a == -1 && i_result_a_b == -1) ||
                                                (i_result_b_a == -1 && i_result_b_b == -1)) &&
                                                i_result_c_a != -1 && i_result_c_b != -1 ||
                                        ((i_result_a_a == -1 && i_result_a_b == -1) ||
                                                (i_result_b_a == -1 && i_result_b_b == -1) ||
                                                (i_result_c_a == -1 && i_result_c_b == -1)) &&
                                                i_result_d_a != -1 && i_result_d_b != -1)
                        )
        );
    }

    /**
     * Returns true when more pairs were entered than the earlier pairs call for. The tests below
     * are independent and any one of them is enough; scheme 1 never matches.
     */
    public boolean chechCorectlyMatch() {
        boolean b_return = false;

        // Scheme 2, all three pairs entered and b is not level.
        if ((i_rivalry == 2) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a != -1 && i_result_c_b != -1 &&
                i_result_b_a != i_result_b_b
                ) {
            b_return = true;
        }

        // Scheme 2, all three pairs entered with both b and c level.
        if ((i_rivalry == 2) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a != -1 && i_result_c_b != -1 &&
                i_result_b_a == i_result_b_b &&
                i_result_c_a == i_result_c_b
                ) {
            b_return = true;
        }

        // Scheme 2, all three pairs entered and the sum of a and b is not level, e.g. 1:0, 1:1,
        // 0:0 sums to 2:1.
        if ((i_rivalry == 2) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a != -1 && i_result_c_b != -1 &&
                i_result_a_a + i_result_b_a != i_result_a_b + i_result_b_b
                ) {
            b_return = true;
        }

        // Scheme 2, a entered and not level while b or c is entered as well.
        if ((i_rivalry == 2) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_a_a != i_result_a_b &&
                ((i_result_b_a != -1 && i_result_b_b != -1) ||
                        (i_result_c_a != -1 && i_result_c_b != -1))
                ) {
            b_return = true;
        }

        // Scheme 3, the sum of a and b is not level while c has even one side entered, e.g. 2:0
        // and 1:1 with c at 0:-1.
        if ((i_rivalry == 3) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_a_a + i_result_b_a != i_result_a_b + i_result_b_b &&
                (i_result_c_a != -1 || i_result_c_b != -1)
                ) {
            b_return = true;
        }

        // Scheme 4, the sum of a and b is not level while any side of c or d is entered.
        if ((i_rivalry == 4) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_a_a + i_result_b_a != i_result_a_b + i_result_b_b &&
                (i_result_c_a != -1 || i_result_c_b != -1 ||
                        i_result_d_a != -1 || i_result_d_b != -1)
                ) {
            b_return = true;
        }

        // Scheme 4, all four pairs entered and the sum of a, b and c is not level.
        if ((i_rivalry == 4) &&
                i_result_a_a != -1 && i_result_a_b != -1 &&
                i_result_b_a != -1 && i_result_b_b != -1 &&
                i_result_c_a != -1 && i_result_c_b != -1 &&
                i_result_d_a != -1 && i_result_d_b != -1 &&
                i_result_a_a + i_result_b_a + i_result_c_a != i_result_a_b + i_result_b_b + i_result_c_b
                ) {
            b_return = true;
        }

        return b_return;
    }

    /**
     * Winner record, where -1:-1 means no winner. As a non-static inner class it can only be
     * created through an instance of the outer class, as calculateWinner does.
     */
    public class CalculateResultRecord {
        int i_result_calculate_a;
        int i_result_calculate_b;

        public CalculateResultRecord(int i_result_calculate_a, int i_result_calculate_b) {
            this.i_result_calculate_a = i_result_calculate_a;
            this.i_result_calculate_b = i_result_calculate_b;
        }
    }
}
