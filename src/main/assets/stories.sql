-- The jokes database: story type = grid cell + 1. Run once, when the database is created.
CREATE TABLE stories (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, description TEXT NOT NULL);

INSERT INTO stories (type, description) VALUES
(1, 'गण्या: आई, आज मी शाळेत पहिला आलो!
आई: शाबास! कशात?
गण्या: घंटा वाजल्यावर वर्गाबाहेर पळण्यात!'),
(1, 'पाहुणे: बाळा, मोठा झाल्यावर काय होणार?
बाळ: आधी तुम्ही घरी कधी जाताय ते सांगा, मग ठरवतो!'),
(1, 'नवरा चष्मा शोधत होता.
बायको: अहो, तो तुमच्या डोक्यावर आहे.
नवरा: बरं झालं सांगितलंस, नाहीतर आणखी तासभर शोधत बसलो असतो!');

INSERT INTO stories (type, description) VALUES
(2, 'मित्र: तू रोज सकाळी व्यायाम करतोस का?
पक्या: हो, रोज सकाळी उठू की नको यावर मनाशी कुस्ती खेळतो!'),
(2, 'गजर वाजला की मी फक्त पाच मिनिटं आणखी झोपतो.
अडचण एवढीच, की ती पाच मिनिटं दोन तास चालतात!');

INSERT INTO stories (type, description) VALUES
(28, 'बायको: आज जेवणात काय करू?
नवरा: तुला जे छान जमतं ते कर.
बायको: मग आज बाहेरून मागवूया!'),
(28, 'नवरा: लग्नाआधी तू माझं सगळं ऐकायचीस.
बायको: आणि लग्नानंतर तुम्ही माझं ऐकता, हिशोब बरोबर झाला!');
