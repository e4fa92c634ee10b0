package unnamed;

/**
 * One callback per record kind. visitIndexedByte receives a raw id and byte rather than a record
 * object.
 */
public interface NodeVisitor {

    void visitIndexedByte(int id, byte value);
    void visitStatusMessage(StatusMessage message);
    void visitGroupMessage(GroupMessage message);
    void visitInstrumentRecord(InstrumentRecord record);
    void visitTaggedValue(TaggedValue value);
    void visitMapObjectResponse(MapObjectResponse response);
    void visitPlainMessage(PlainMessage message);
    void visitShortNameRegistry(ShortNameRegistry registry);
    void visitArrayEvent(InstrumentArrayEvent event);
    void visitMessage(Message2 message);
    void visitRawSeries(RawSeries series);
    void visitArrayMessage(ArrayMessage message);
    void visitScope(Scope scope);
    void visitNoticeMessage(NoticeMessage message);
}
