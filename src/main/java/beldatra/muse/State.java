/*
 * Immutable pair of a state code and a column, both fixed at construction.
 */
package beldatra.muse;

class State {
    final int state;
    final int col;
    State(int s, int c) {
        this.state = s; this.col=c;
    }
}
