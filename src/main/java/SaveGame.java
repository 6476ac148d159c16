import javax.microedition.rms.RecordStore;

/**
 * Keeps the high-score table, in the delimiter format readScores reads, as the one record of
 * the MIDlet's record store.
 */
public class SaveGame {
	private static final String STORE="BananaSplit";

	/**
	 * The table last saved, or null when nothing was saved yet or it cannot be read.
	 */
	public static String getGameData(){
		try{
			RecordStore rs=RecordStore.openRecordStore(STORE,true);
			try{
				if(rs.getNumRecords()==0)
					return null;
				return new String(rs.getRecord(1),"UTF-8");
			}finally{
				rs.closeRecordStore();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Keeps data in place of what was saved before.
	 */
	public static void saveGame(String data){
		try{
			RecordStore rs=RecordStore.openRecordStore(STORE,true);
			try{
				byte[] b=data.getBytes("UTF-8");
				if(rs.getNumRecords()==0)
					rs.addRecord(b,0,b.length);
				else
					rs.setRecord(1,b,0,b.length);
			}finally{
				rs.closeRecordStore();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
