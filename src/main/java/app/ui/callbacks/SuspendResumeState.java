package app.ui.callbacks;

public final class SuspendResumeState extends i9.c_2 {
    public Object result;
    public int label;
    public final a0.a1_2 owner;

    /**
     * Holds result and label between suspensions of owner.a.
     */
    public SuspendResumeState(a0.a1_2 owner, i9.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters owner.a with this object, so it resumes from the stored label.
        return owner.a(null, 0.0F, this);
    }
}
