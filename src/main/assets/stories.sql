-- The jokes: story type = grid cell + 1.
CREATE TABLE stories (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, description TEXT NOT NULL);

INSERT INTO stories (type, description) VALUES
(1, 'गण्या: आई, आज मी शाळेत पहिला आलो!
आई: कशात?
गण्या: घंटा वाजल्यावर बाहेर पळण्यात!'),
(1, 'पाहुणे: बाळा, मोठा होऊन काय होणार?
बाळ: आधी तुम्ही कधी जाताय ते सांगा!'),
(1, 'बायको: अहो, चष्मा तुमच्या डोक्यावर आहे.
नवरा: म्हणूनच तो सापडत नव्हता!');

INSERT INTO stories (type, description) VALUES
(2, 'मित्र: रोज व्यायाम करतोस का?
पक्या: हो, रोज सकाळी उठू की नको यावर कुस्ती खेळतो!'),
(2, 'मी फक्त पाच मिनिटं आणखी झोपतो.
ती पाच मिनिटं दोन तास चालतात!');

INSERT INTO stories (type, description) VALUES
(28, 'बायको: आज जेवणात काय करू?
नवरा: तुला जे जमतं ते.
बायको: मग बाहेरून मागवूया!'),
(28, 'नवरा: लग्नाआधी तू माझं ऐकायचीस.
बायको: आता तुम्ही माझं ऐकता, हिशोब बरोबर!');
